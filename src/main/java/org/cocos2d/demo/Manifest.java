/*
 * Holds permission names as compile-time string constants, grouped in a nested class so callers
 * write Manifest.permission fields instead of repeating the literals.
 */
package org.cocos2d.demo;

public final class Manifest {

    /**
     * Being static, its constants are reachable without any Manifest instance.
     */
    public static final class permission {

        /**
         * 穿山甲（Pangolin）
         *
         * <p>value: <code>"com.tyou.yasuiqian.openadsdk.permission.TT_PANGOLIN"</code></p>
         */
        public static final java.lang.String TT_PANGOLIN = "com.tyou.yasuiqian.openadsdk.permission.TT_PANGOLIN";
        /**
         * 广播（Broadcast）
         *
         * <p>value: <code>"com.tyou.yasuiqian.permission.KW_SDK_BROADCAST"</code></p>
         */
        public static final java.lang.String KW_SDK_BROADCAST = "com.tyou.yasuiqian.permission.KW_SDK_BROADCAST";
    }
}
