// Stand-in for the Meicam SDK's NvsAssetPackageManager: installs effect packages. A package
// that comes with a licence is refused (no licence is valid); one without is installed when
// its file exists.
package com.meicam.sdk;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NvsAssetPackageManager {
    public static final int ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR = 0;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_NAME = 1;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED = 2;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_IMPROPER_STATUS = 4;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_AUTHORIZATION = 6;

    public static final int ASSET_PACKAGE_TYPE_VIDEOFX = 0;
    public static final int ASSET_PACKAGE_TYPE_VIDEOTRANSITION = 1;
    public static final int ASSET_PACKAGE_TYPE_CAPTIONSTYLE = 2;
    public static final int ASSET_PACKAGE_TYPE_ANIMATEDSTICKER = 3;
    public static final int ASSET_PACKAGE_TYPE_THEME = 4;
    public static final int ASSET_PACKAGE_TYPE_CAPTURESCENE = 5;
    public static final int ASSET_PACKAGE_TYPE_ARSCENE = 6;

    private final Map<String, Integer> installed = new HashMap<>();

    public int installAssetPackage(String assetPackageFilePath, String licenseFilePath, int type, boolean synchronous, StringBuilder assetPackageId) {
        if (licenseFilePath != null && !licenseFilePath.isEmpty()) {
            return ASSET_PACKAGE_MANAGER_ERROR_AUTHORIZATION;
        }
        if (assetPackageFilePath == null || !(assetPackageFilePath.startsWith("assets:/") || new File(assetPackageFilePath).exists())) {
            return ASSET_PACKAGE_MANAGER_ERROR_NAME;
        }
        String name = new File(assetPackageFilePath).getName();
        String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        if (assetPackageId != null) {
            assetPackageId.setLength(0);
            assetPackageId.append(id);
        }
        if (installed.containsKey(id)) {
            return ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED;
        }
        installed.put(id, type);
        return ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR;
    }

    /**
     * In this stub the package file is not read and nothing is replaced: it only checks that the
     * id already in assetPackageId is installed, whereas the SDK upgrades the package from the
     * given file.
     */
    public int upgradeAssetPackage(String assetPackageFilePath, String licenseFilePath, int type, boolean synchronous, StringBuilder assetPackageId) {
        if (licenseFilePath != null && !licenseFilePath.isEmpty()) {
            return ASSET_PACKAGE_MANAGER_ERROR_AUTHORIZATION;
        }
        return assetPackageId != null && installed.containsKey(assetPackageId.toString())
                ? ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR : ASSET_PACKAGE_MANAGER_ERROR_IMPROPER_STATUS;
    }

    public int getAssetPackageStatus(String assetPackageId, int type) {
        return installed.containsKey(assetPackageId) ? 2 : 0;
    }

    boolean isInstalled(String id) {
        return installed.containsKey(id);
    }
}
