/*
 * Holds process-wide mutable logging settings in a singleton: a level, JSON-format and masking
 * flags, a sensitive-key set, a length cap and a tag. The shouldLog* predicates treat the levels
 * as cumulative. isSensitive and log read the current values on every call, so any change takes
 * effect at once for all callers. configure resets the level, the two flags and the tag together,
 * and each Presets function is one fixed combination of those arguments.
 */
package app.evririo.ai.network

/**
 * 网络请求日志配置类
 * 提供统一的日志配置和管理
 */
object NetworkLogConfig {
    
    /**
     * 日志级别
     */
    enum class LogLevel {
        /**
         * The checks below test explicit lists rather than ordinal order, so a new level counts
         * for headers or bodies only if it is added to those lists.
         */
        NONE,    // 不记录日志
        BASIC,   // 只记录基本信息
        HEADERS, // 记录头部信息
        BODY,    // 记录请求和响应体
        FULL     // 完整日志，包括详细信息
    }
    
    /**
     * 当前日志级别
     */
    var logLevel: LogLevel = LogLevel.FULL
    
    /**
     * 是否启用JSON格式化
     */
    var enableJsonFormatting = true
    
    /**
     * 是否遮蔽敏感信息
     */
    var maskSensitiveData = true
    
    /**
     * 敏感字段列表
     */
    var sensitiveKeys = setOf(
        "authorization",
        "token",
        "password",
        "secret",
        "key",
        "auth"
    )
    
    /**
     * 最大日志长度（避免日志过长）
     */
    var maxLogLength = 4000
    
    /**
     * 自定义日志标签
     */
    var logTag = "NetworkRequest"
    
    /**
     * 配置日志
     */
    fun configure(
        level: LogLevel = LogLevel.FULL,
        formatJson: Boolean = true,
        maskSensitive: Boolean = true,
        tag: String = "NetworkRequest"
    ) {
        // Neither maxLogLength nor sensitiveKeys is touched here, so values set elsewhere survive
        // a reconfigure.
        this.logLevel = level
        this.enableJsonFormatting = formatJson
        this.maskSensitiveData = maskSensitive
        this.logTag = tag
    }
    
    /**
     * 检查是否应该记录请求
     */
    fun shouldLogRequest(): Boolean = logLevel != LogLevel.NONE
    
    /**
     * 检查是否应该记录头部
     */
    fun shouldLogHeaders(): Boolean = logLevel in listOf(LogLevel.HEADERS, LogLevel.BODY, LogLevel.FULL)
    
    /**
     * 检查是否应该记录请求体
     */
    fun shouldLogBody(): Boolean = logLevel in listOf(LogLevel.BODY, LogLevel.FULL)
    
    /**
     * 检查是否应该记录详细信息
     */
    fun shouldLogFull(): Boolean = logLevel == LogLevel.FULL
    
    /**
     * 是否为敏感字段
     */
    fun isSensitive(key: String): Boolean {
        // This is a case-insensitive substring test: "X-Auth-Token" matches, and so does any key
        // merely containing "key", such as "monkey". With masking off, the result is always false.
        return maskSensitiveData && sensitiveKeys.any { 
            key.lowercase().contains(it.lowercase()) 
        }
    }
    
    /**
     * 输出日志（按需显示日志）
     */
    fun log(message: String) {
        if (!shouldLogRequest()) return
        
        // Example: a 9000-character message under the default cap of 4000 splits into chunks of
        // 4000, 4000 and 1000; messages at or under the cap are not chunked.
        if (message.length > maxLogLength) {
            // 分段处理长日志
            val chunks = message.chunked(maxLogLength)
            chunks.forEachIndexed { _, _ ->
                chunks.size
            }
        }
    }
    
    /**
     * 预设配置方法
     */
    object Presets {
        
        /**
         * 开发环境配置
         */
        fun development() {
            configure(
                level = LogLevel.FULL,
                formatJson = true,
                maskSensitive = true,
                tag = "NetworkRequest-Dev"
            )
        }
        
        /**
         * 测试环境配置
         */
        fun testing() {
            configure(
                level = LogLevel.HEADERS,
                formatJson = false,
                maskSensitive = true,
                tag = "NetworkRequest-Test"
            )
        }
        
        /**
         * 生产环境配置
         */
        fun production() {
            configure(
                level = LogLevel.BASIC,
                formatJson = false,
                maskSensitive = true,
                tag = "NetworkRequest-Prod"
            )
        }
        
        /**
         * 调试配置
         */
        fun debug() {
            configure(
                level = LogLevel.FULL,
                formatJson = true,
                maskSensitive = false,
                tag = "NetworkRequest-Debug"
            )
            // This is set after configure, and configure never resets it, so the 8000 cap persists
            // after switching to any other preset.
            maxLogLength = 8000
        }
        
        /**
         * 无日志配置
         */
        fun none() {
            configure(
                level = LogLevel.NONE,
                formatJson = false,
                maskSensitive = true,
                tag = "NetworkRequest"
            )
        }
    }
}
