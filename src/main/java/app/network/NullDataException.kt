package app.network

/**
 * Describe：解析数据空数据异常
 */
class NullDataException : java.lang.Exception()
