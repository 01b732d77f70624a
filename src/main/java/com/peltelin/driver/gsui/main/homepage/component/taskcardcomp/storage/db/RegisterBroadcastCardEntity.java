/*
 * Builds a RegisterBroadcastCardEntity from JSON with Gson, then refreshes the IndexMenuRepository
 * singleton; a JsonSyntaxException from parsing propagates before that refresh runs.
 */
package com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph.IndexMenuRepository;

public class RegisterBroadcastCardEntity extends BroadcastCardEntity {
    public static RegisterBroadcastCardEntity parseFromJson(String str) throws JsonSyntaxException {
        RegisterBroadcastCardEntity registerBroadcastCardEntity = new Gson().fromJson(str, RegisterBroadcastCardEntity.class);
        // Runs after every parse that does not throw, whether or not the parsed result is null.
        IndexMenuRepository.getInstance().refresh();
        return registerBroadcastCardEntity;
    }
}
