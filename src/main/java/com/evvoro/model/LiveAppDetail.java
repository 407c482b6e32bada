/*
 * Immutable-by-convention pair of a package name and an asset file name, held together as one
 * value with plain getters and setters.
 */
package com.evvoro.model;

public class LiveAppDetail {
    private String packageName;
    private String assetFileName;

    public LiveAppDetail(String packageName, String assetFileName) {
        this.packageName = packageName;
        this.assetFileName = assetFileName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAssetFileName() {
        return assetFileName;
    }

    public void setAssetFileName(String assetFileName) {
        this.assetFileName = assetFileName;
    }
}
