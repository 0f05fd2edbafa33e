// Stand-in for the Meicam SDK's NvsAssetPackageParticleDescParser (reads a particle package's description).
package com.meicam.sdk;

public class NvsAssetPackageParticleDescParser {
}
