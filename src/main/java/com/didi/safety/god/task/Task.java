/*
 * One step of the capture chain with its lifecycle: activate starts it, pause/resume/stop/reset
 * drive it, complete (or skip) ends it and tells the finish listener, cancel and release drop it.
 */
package com.didi.safety.god.task;

import android.net.Uri;

import com.didi.safety.god.manager.GodManager;

import java.util.Map;

public abstract class Task {
    private final String name;
    /**
     * A single listener; release nulls it, so a task finishing afterwards tells nobody.
     */
    private DetectionTask.OnFinishListener callback;
    /**
     * Set by markAsLast and never cleared.
     */
    protected boolean last;
    protected boolean paused;
    protected boolean stopped;
    protected Map<String, Object> params;
    protected Uri resultUri;

    protected Task(String name) {
        this.name = name;
    }

    public void markAsLast() {
        last = true;
    }

    public void setCallback(DetectionTask.OnFinishListener callback) {
        this.callback = callback;
    }

    public String getName() {
        return name;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setResultUri(Uri uri) {
        resultUri = uri;
    }

    /**
     * Clears both flags, so a stopped task can run again; GodManager skips the add when the task
     * is already listed.
     */
    public void activate() {
        paused = false;
        stopped = false;
        GodManager.getInstance().addTask(this);
        onStart();
    }

    public void pause() {
        // Runs onPause at most once per pause, and never on a stopped task.
        if (!paused && !stopped) {
            paused = true;
            onPause();
        }
    }

    public void resume() {
        // Resumes only a paused task; a stopped one stays stopped.
        if (paused && !stopped) {
            paused = false;
            onResume();
        }
    }

    public void stop() {
        // Idempotent: onStop runs once until activate or reset clears stopped.
        if (!stopped) {
            stopped = true;
            onStop();
        }
    }

    /** Stops the finished task. */
    public void halt() {
        stop();
    }

    /**
     * Clears the flags unconditionally before onReset but, unlike activate, does not register the
     * task with GodManager again.
     */
    public void reset() {
        paused = false;
        stopped = false;
        onReset();
    }

    /**
     * onComplete runs before finish, so a subclass acts before the listener moves the chain on.
     */
    public void complete() {
        onComplete();
        finish();
    }

    /** Ends the task without its result. */
    public void skip() {
        finish();
    }

    /**
     * Removes the task without calling the listener, so the chain does not move on.
     */
    public void cancel() {
        stop();
        GodManager.getInstance().removeTask(this);
    }

    public void release() {
        callback = null;
    }

    /**
     * The task is removed before the listener runs, so a listener that activates the next task
     * already sees this one gone.
     */
    private void finish() {
        GodManager.getInstance().removeTask(this);
        if (callback != null) {
            callback.onFinish();
        }
    }

    protected abstract void onStart();

    protected void onPause() {
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    protected void onReset() {
    }

    protected void onComplete() {
    }
}
