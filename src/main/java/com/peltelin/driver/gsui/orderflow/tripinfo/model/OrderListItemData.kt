/*
 * Lets list items expose an untyped payload plus an integer type code matching one of the
 * companion's DATA_TYPE constants.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.model

interface OrderListItemData {

    fun getData(): Any?

    fun getDataType(): Int

    companion object {
        const val DATA_TYPE_DEFAULT = 0 // 默认类型
        const val DATA_TYPE_CHANGE_ORDER_SEQUENCE_BTN = 1 // 换单按钮类型
        const val DATA_TYPE_ORDER_DIALOG_BTN = 2 // 按单弹窗处理按钮类型
    }
}
