/*
 * Names the lifecycle events a SyLifecycle annotation can bind to; Lifecycle.invoke compares them
 * with !=, so matching is by identity.
 */
package com.torritor.sy.sdk.core.utils.lifecycle;

/**
 * 生命周期类型
 */
public enum SyLifeType {
    initActivity,
    onCreate,
    onStart,
    onResume,
    onPause,
    onStop,
    onRestart,
    onDestroy,
    onNewIntent,
    onActivityResult,
    onRequestPermissionsResult,
    onConfigurationChanged,
    onBackPressed
}
