/*
 * Holds an ordered queue of Task objects and drives only the head one. start() moves the first
 * task into current, marks it last when nothing is queued behind it, and attaches a
 * TaskCallbackAdapter that points back at this chain. The package-private methods forward
 * lifecycle commands to current and do nothing when start() found an empty queue.
 */
package com.didi.safety.god.ui;

import android.net.Uri;

import com.didi.safety.god.task.Task;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Task链管理类，负责组织Task添加、启动或者中止
 */
public class TaskChain {
    //用于区分是否已经启动过
    private boolean started;

    private List<Task> tasks = new LinkedList<>();
    Task current;


    /**
     * Null or empty varargs leave the queue empty, so a later start() returns without setting
     * started.
     */
    public TaskChain(Task... items) {
        if (items != null && items.length != 0) {
            tasks.addAll(Arrays.asList(items));
        }
    }

    public void add(Task task) {
        tasks.add(task);
    }

    public void start() {
        if (tasks.isEmpty()) {
            return;
        }

        started = true;
        // The head is removed, not just read, so the queue holds only tasks not yet started; with
        // [A, B], A becomes current and is not marked last.
        current = tasks.remove(0);
        if (tasks.isEmpty()) {
            current.markAsLast();
        }

        current.setCallback(new TaskCallbackAdapter(this));
        current.activate();
    }

    /** Moves on to the next queued task, if any. */
    void next() {
        start();
    }

    public boolean isStarted() {
        return started;
    }

    String getCurrentName() {
        return current != null ? current.getName() : "";
    }

    void pauseCurrent() {
        if (current != null) {
            current.pause();
        }
    }

    void setCurrentParams(Map<String, Object> params) {
        if (current != null) {
            current.setParams(params);
        }
    }

    void resumeCurrent() {
        if (current != null) {
            current.resume();
        }
    }

    void stopCurrent() {
        if (current != null) {
            current.stop();
        }
    }

    public void releaseAll() {
        if (current != null) {
            current.cancel();
            current.release();
        }

        // Queued tasks are only cancelled; release() is called here only on current.
        while (tasks.size() > 0) {
            Task task = tasks.remove(0);
            task.cancel();
        }
    }

    void resetCurrent() {
        if (current != null) {
            current.reset();
        }
    }

    void onTaskFinish() {
        if (current != null) {
            current.complete();
        }
    }

    void onTaskStart() {
        if (current != null) {
            current.activate();
        }
    }

    void onTaskSkip() {
        if (current != null) {
            current.skip();
        }
    }

    void onTaskStop() {
        if (current != null) {
            current.halt();
        }
    }

    void setResultUri(Uri uri) {
        if (current != null) {
            current.setResultUri(uri);
        }
    }
}
