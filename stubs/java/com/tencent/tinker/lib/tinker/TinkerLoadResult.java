// Stand-in for Tinker hot-fix: the result of loading a patch; with none loaded it has no package config.
package com.tencent.tinker.lib.tinker;

public class TinkerLoadResult {

    public String getPackageConfigByName(String name) {
        return null;
    }
}
