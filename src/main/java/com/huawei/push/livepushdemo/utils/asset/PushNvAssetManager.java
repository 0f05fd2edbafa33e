package com.huawei.push.livepushdemo.utils.asset;

import android.content.Context;
import android.util.SparseArray;

import com.huawei.shortvideo.utils.asset.NvAsset;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The push screen's effect packages by type (2 filters, 10 face props): those bundled under an
 * assets folder and those downloaded into the app's files/asset/&lt;type&gt; folder.
 */
public final class PushNvAssetManager {
    private static PushNvAssetManager instance;
    private final Context context;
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
        File[] files = new File(context.getExternalFilesDir(null), "asset/" + assetType).listFiles();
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

    /** The packages found for the type; aspect ratio and category are not told apart. */
    public ArrayList<NvAsset> getUsableAssets(int assetType, int aspectRatio, int categoryId) {
        ArrayList<NvAsset> list = assets.get(assetType);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private void add(int assetType, String fileName, String path) {
        if (!fileName.contains(".") || fileName.endsWith(".lic") || fileName.endsWith(".png") || fileName.endsWith(".json")) {
            return;
        }
        ArrayList<NvAsset> list = assets.get(assetType);
        if (list == null) {
            list = new ArrayList<>();
            assets.put(assetType, list);
        }
        String uuid = fileName.substring(0, fileName.indexOf('.'));
        for (NvAsset known : list) {
            if (uuid.equals(known.uuid)) {
                return;
            }
        }
        NvAsset asset = new NvAsset();
        asset.uuid = uuid;
        asset.name = uuid;
        asset.bundledLocalDirPath = path;
        list.add(asset);
    }
}
