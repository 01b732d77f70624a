/*
 * Gives subclasses a SharedPreferences file with typed getters and setters, named by getPrefName
 * or by the class name when that is empty. Every setter edits one editor kept for the object's
 * lifetime and commits straight away. The commit runs on a shared single background thread when
 * the driver_preferences_optimization switch is on, and through apply or commit otherwise.
 * Arbitrary objects are stored as Java serialization encoded as Base64 text.
 */
package com.peltelin.driver.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.sdk.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BasePrefConfig
{
    /**
     * One thread shared by all subclasses, so queued commits run in submission order.
     */
    private final static ExecutorService executor = Executors.newSingleThreadExecutor();
    private SharedPreferences prefs;
    /**
     * Reused for every edit; it is package-visible, and this instance is handed to CommitRunnable.
     */
    SharedPreferences.Editor editor;
    
    @SuppressLint({ "CommitPrefEdits" })
    public BasePrefConfig() {
        final Context context = AppHelper.getContext();
        final String name = this.getPrefName();
        // getPrefName runs during construction, before subclass fields are assigned, so it must
        // not depend on them; mode 0 is MODE_PRIVATE.
        this.prefs = context.getSharedPreferences(StringUtils.isEmpty(name) ? this.getClass().getSimpleName() : name, 0);
        this.editor = this.prefs.edit();
    }
    
    private void commitEdits() {
        // The switch is read from server toggles on every write; when it is off, apply()
        // (available from API 9) writes asynchronously, with commit() as the fallback for older
        // versions.
        if (ConfigFacade.getInstance().isSwitchOn("driver_preferences_optimization")) {
            executor.execute(new CommitRunnable(this));
        }
        else if (Build.VERSION.SDK_INT >= 9) {
            this.editor.apply();
        }
        else {
            this.editor.commit();
        }
    }
    
    public boolean contains(final String key) {
        return this.prefs.contains(key);
    }
    
    public void putString(final String key, final String value) {
        // Null or empty values remove the key, so an empty string can never be stored and
        // getString returns the default afterwards.
        if (!StringUtils.isEmpty(value)) {
            this.editor.putString(key, value);
        }
        else {
            this.editor.remove(key);
        }
        this.commitEdits();
    }
    
    public String getString(final String key, final String def) {
        return this.prefs.getString(key, def);
    }
    
    public int getInt(final String key, final int def) {
        return this.prefs.getInt(key, def);
    }
    
    public void putInt(final String key, final int value) {
        this.editor.putInt(key, value);
        this.commitEdits();
    }
    
    public float getFloat(final String key, final float def) {
        return this.prefs.getFloat(key, def);
    }
    
    public void putFloat(final String key, final float value) {
        this.editor.putFloat(key, value);
        this.commitEdits();
    }
    
    public boolean getBoolean(final String key, final boolean def) {
        return this.prefs.getBoolean(key, def);
    }
    
    public void putBoolean(final String key, final boolean value) {
        this.editor.putBoolean(key, value);
        this.commitEdits();
    }
    
    public long getLong(final String key, final long defValue) {
        return this.prefs.getLong(key, defValue);
    }
    
    public void putLong(final String key, final long value) {
        this.editor.putLong(key, value);
        this.commitEdits();
    }
    
    // stores the serialized object as a Base64 string
    public void putObject(final String key, final Object object) {
        // A null object removes the key through putString.
        if (object == null) {
            this.putString(key, null);
            return;
        }
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            // The object must be Serializable; otherwise the IOException is printed and nothing is
            // stored.
            oos.writeObject(object);
            // Flag 0 is Base64.DEFAULT, which matches the decode in getObject.
            final String base64String = Base64.encodeToString(baos.toByteArray(), 0);
            this.putString(key, base64String);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (baos != null) {
                try {
                    baos.close();
                }
                catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                }
                catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
        }
    }
    
    // reads back an object stored by putObject, or null
    public Object getObject(final String key) {
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        Object result = null;
        try {
            final String base64String = this.getString(key, "");
            // A missing key, undecodable text or a failed deserialization all produce null.
            if (StringUtils.isEmpty(base64String)) {
                return null;
            }
            final byte[] bytes = Base64.decode(base64String, 0);
            if (bytes == null) {
                return null;
            }
            bais = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bais);
            result = ois.readObject();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (bais != null) {
                try {
                    bais.close();
                }
                catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                }
                catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
        }
        return result;
    }
    
    public void remove(final String key) {
        this.editor.remove(key);
        this.commitEdits();
    }
    
    public void clear() {
        this.editor.clear();
        this.commitEdits();
    }
    
    /**
     * Name of the preferences file; see the constructor for the fallback.
     */
    protected abstract String getPrefName();
}
