/*
 * Abstract Application base that adds nothing over BaseApplication; onCreate only defers to it.
 */
package com.seldetia.module;

import com.example.common.base.BaseApplication;

public abstract class TApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
