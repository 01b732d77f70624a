/*
 * Serializable class with no fields or methods, so its instances carry no data.
 */
package com.peltelin.driver.model;

import java.io.Serializable;

class MsgCardInfo implements Serializable {
}
