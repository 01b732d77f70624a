/*
 * List row holding a type plus untyped driver info and tools payloads.
 */
package com.peltelin.driver.gsui.main.personcenter.model.pojo;

public class PersonCenterItem {

    public static final int TYPE_DRIVER_INFO = 3;

    public int type;
    public Object driverInfo;
    public Object tools;
}
