package com.huawei.push.livepushdemo.utils.asset;

import android.content.Context;
import android.util.SparseArray;

import com.huawei.shortvideo.utils.asset.NvAsset;
import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsStreamingContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The push screen's effect packages by type (2 filters, 10 face props): those bundled under an
 * assets folder and those the "more" screen (AssetDownloadActivity) downloaded into the app's
 * Asset/&lt;type&gt; folder. A filter is a video fx package: it is usable once the engine has
 * installed it.
 */
public final class PushNvAssetManager {
    /**
     * init keeps the application context of the first caller and ignores the contexts passed
     * later.
     */
    private static PushNvAssetManager instance;
    private final Context context;
    /**
     * Keyed by asset type. This class never removes entries, so the lists only grow.
     */
    private final SparseArray<ArrayList<NvAsset>> assets = new SparseArray<>();

    private PushNvAssetManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushNvAssetManager init(Context context) {
        if (instance == null) {
            instance = new PushNvAssetManager(context);
        }
        return instance;
    }

    /** Adds the downloaded packages of the type. */
    public void searchLocalAssets(int assetType) {
        // listFiles returns null for a missing folder or an I/O failure, and then nothing is
        // added.
        File[] files = new File(context.getExternalFilesDir("Asset"), String.valueOf(assetType)).listFiles();
        if (files != null) {
            for (File file : files) {
                add(assetType, file.getName(), file.getAbsolutePath());
            }
        }
    }

    /** Adds the packages bundled in the assets folder. */
    public void searchReservedAssets(int assetType, String bundlePath) {
        try {
            String[] names = context.getAssets().list(bundlePath);
            if (names != null) {
                for (String name : names) {
                    add(assetType, name, "assets:/" + bundlePath + "/" + name);
                }
            }
        } catch (IOException ignored) {
            // no bundled folder: nothing to add
        }
    }

    /** The packages found for the type, with those downloaded since; aspect ratio and category are not told apart. */
    public ArrayList<NvAsset> getUsableAssets(int assetType, int aspectRatio, int categoryId) {
        // Rescans the download folder on every call, so packages downloaded since the last call
        // appear. Already known uuids are skipped.
        searchLocalAssets(assetType);
        ArrayList<NvAsset> list = assets.get(assetType);
        // Returns a copy, so callers can change the list without touching the cache.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private void add(int assetType, String fileName, String path) {
        // Skips names without a dot and files ending in .lic, .png or .json.
        if (!fileName.contains(".") || fileName.endsWith(".lic") || fileName.endsWith(".png") || fileName.endsWith(".json")) {
            return;
        }
        ArrayList<NvAsset> list = assets.get(assetType);
        if (list == null) {
            list = new ArrayList<>();
            assets.put(assetType, list);
        }
        // The uuid is the name up to the first dot: "A1B2.videofx" gives "A1B2". A uuid already in
        // the list is not added again, so the first copy seen is kept.
        String uuid = fileName.substring(0, fileName.indexOf('.'));
        for (NvAsset known : list) {
            if (uuid.equals(known.uuid)) {
                return;
            }
        }
        // Type 2 must install as a video fx package, and an already installed package counts as
        // success. A failed install leaves the package out, so it is tried again on the next scan.
        if (assetType == 2) {
            NvsStreamingContext engine = NvsStreamingContext.getInstance();
            // With no engine, the result -1 is treated as a failed install.
            int result = engine == null ? -1 : engine.getAssetPackageManager().installAssetPackage(path, null,
                    NvsAssetPackageManager.ASSET_PACKAGE_TYPE_VIDEOFX, true, new StringBuilder());
            if (result != NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR
                    && result != NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED) {
                return;
            }
        }
        NvAsset asset = new NvAsset();
        asset.uuid = uuid;
        // The display name is the uuid as well.
        asset.name = uuid;
        asset.bundledLocalDirPath = path;
        list.add(asset);
    }
}
