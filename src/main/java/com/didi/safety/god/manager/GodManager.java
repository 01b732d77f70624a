/*
 * Keeps the capture tasks that are running and the detection mode: serial detection handles only
 * the detection message, auto success reports each capture as a success.
 */
package com.didi.safety.god.manager;

import com.didi.safety.god.task.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GodManager {
    private static final GodManager INSTANCE = new GodManager();

    private final Config config = new Config();
    private final List<Task> tasks = new CopyOnWriteArrayList<>();

    public static class Config {
        public boolean serialDetection;
        public boolean autoSuccess;
    }

    private GodManager() {
    }

    public static GodManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public void addTask(Task task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
    }

    public void removeTask(Task task) {
        tasks.remove(task);
    }

    public List<Task> getTasks() {
        return tasks;
    }
}
