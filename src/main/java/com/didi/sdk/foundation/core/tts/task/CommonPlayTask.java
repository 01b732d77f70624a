/*
 * Base for play tasks whose input is a PlayData holding text, a raw resource id, bytes, a file or
 * a list of PlayData. The constructor fixes the priority, tag, business type and label that the
 * scheduler reads. The notify and cleanup methods hand fixed per-task runnables to
 * ThreadUtils.runOnMain, and ResultNotifier then reports completion to the PlayStateListener.
 * Subclasses such as PlayTask do the playing in call.
 */
package com.didi.sdk.foundation.core.tts.task;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.foundation.core.tts.PlayStateListener;
import com.didi.sdk.foundation.core.tts.TtsListener;
import com.didi.sdk.foundation.core.tts.queue.Priority;
import com.didi.sdk.foundation.core.tts.queue.Task;
import com.didi.sdk.tools.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class CommonPlayTask extends Task<CommonPlayTask.PlayData, Integer> {

    private static final float DEFAULT_SPEED = 0.6F;

    /**
     * Created once per task and reused, so posting twice runs the same runnable instance twice.
     */
    private final Runnable notifyResultRunnable = new ResultNotifier(this);
    private final Runnable completeRunnable = new TaskCallbackRunnable(this);
    private final Runnable errorRunnable = new TaskErrorRunnable(this);
    private final Runnable doneRunnable = new TaskDoneRunnable(this);

    /**
     * Per-task speed, starting at the same 0.6 as the scheduler's default factor; subclasses may
     * change it.
     */
    protected float speed = DEFAULT_SPEED;

    protected String businessType = "";

    protected final PlayData data;
    protected final Context context;
    protected final PlayStateListener callback;
    protected final TtsListener listener2;

    public CommonPlayTask(Context context, Priority priority, PlayData data, PlayStateListener listener, String tag, String businessType, String label) {
        // Without data the task is marked Priority.INVALID, which makes TaskScheduler.submit
        // reject it.
        if (data != null) {
            this.priority = priority;
            this.data = data;
        } else {
            this.priority = Priority.INVALID;
            this.data = null;
        }
        this.context = context;
        this.callback = listener;
        // Set only when the listener also implements TtsListener, giving typed access to the same
        // object.
        this.listener2 = listener != null && listener instanceof TtsListener ? (TtsListener) listener : null;
        this.tag = tag;
        this.businessType = businessType;
        this.label = label;
    }

    @Override
    public boolean isSameDataType(final PlayData newData) {
        // Null data, or a list type with no elements, accepts any new data; a non-empty list
        // compares against its first element's type.
        if (data == null) {
            return true;
        }
        if (data.getType() == PlayData.DataType.DATA_TYPE_LIST) {
            if (data.getList() == null || data.getList().isEmpty()) {
                return true;
            }
            return data.getList().get(0).getType() == newData.getType();
        }
        return (data.getType() == newData.getType());
    }

    public final void notifyResult() {

        // Handed to ThreadUtils.runOnMain instead of being run directly on the calling thread.
        ThreadUtils.runOnMain(notifyResultRunnable);
    }

    @Override
    public final void onCleanup() {
        ThreadUtils.runOnMain(completeRunnable);
    }

    public final void cleanup() {
        ThreadUtils.runOnMain(errorRunnable);
    }

    public final void notifyDone() {
        ThreadUtils.runOnMain(doneRunnable);
    }

    public String getText() {
        // Returns an empty string instead of null when data is missing or its text is empty.
        if (data != null && !TextUtils.isEmpty(data.getText())) {
            return data.getText();
        }
        return "";
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public String getDescription() {
        return getClass().getSimpleName() + "{" + getText() + "}";
    }

    /**
     * Binary tasks play through the engine and end on its callback, so they wait for it like the
     * text tasks, whose synthesizer also ends on a callback.
     */
    @Override
    public boolean isAsync() {
        return isInnerAsyncCall();
    }

    public boolean isInnerAsyncCall() {
        return isBinary();
    }

    public boolean isBinary() {
        return false;
    }

    /**
     * Each constructor sets type and one payload field; the other payload fields keep null or 0
     * until a setter changes them.
     */
    public static class PlayData {

        private DataType type;

        private int rawResId;

        private String text = null;

        private byte[] bytes = null;

        private File file = null;

        private List<PlayData> list = null;

        public PlayData(DataType type) {
            this.type = type;
        }

        public PlayData(int rawRes) {
            type = DataType.DATA_TYPE_RAW;
            this.rawResId = rawRes;
        }

        public PlayData(String text) {
            type = DataType.DATA_TYPE_TXT;
            this.text = text;
        }

        public PlayData(byte[] bytes) {
            type = DataType.DATA_TYPE_BYTE;
            this.bytes = bytes;
        }

        public PlayData(File file) {
            type = DataType.DATA_TYPE_FILE;
            this.file = file;
        }

        public PlayData(List<PlayData> list) {
            type = DataType.DATA_TYPE_LIST;
            this.list = list;
        }

        public DataType getType() {
            return type;
        }

        public int getRawResId() {
            return rawResId;
        }

        public String getText() {
            return text;
        }

        public byte[] getBytes() {
            return bytes;
        }

        public void setBytes(byte[] bytes) {
            this.bytes = bytes;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public List<PlayData> getList() {
            return list;
        }

        public void setList(ArrayList list) {
            this.list = list;
        }

        public enum DataType {

            /**
             * Each type carries a fixed int from 1 to 5, exposed by getValue.
             */
            DATA_TYPE_TXT(1),

            DATA_TYPE_RAW(2),

            DATA_TYPE_BYTE(3),

            DATA_TYPE_FILE(4),

            DATA_TYPE_LIST(5);

            private int mValue;

            DataType(int value) {
                mValue = value;
            }

            public int getValue() {
                return mValue;
            }
        }
    }

}
