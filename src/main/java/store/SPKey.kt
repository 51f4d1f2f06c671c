/*
 * Declares constant string keys, plus the storage name CONFIG_NAME, as top-level constants.
 */
package store

//是否显示未成年人弹窗
const val TEEN_SHOW_KEY = "teen_time"

const val RANK_HIDE_KEY = "rank_hide"

const val HALL_TAB = "hall_tab"

//sp存储名
const val CONFIG_NAME = "huankuai_config"
