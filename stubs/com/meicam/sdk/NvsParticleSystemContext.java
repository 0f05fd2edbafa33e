// Stand-in for the Meicam SDK's NvsParticleSystemContext (particle effects of a capture fx).
package com.meicam.sdk;

public class NvsParticleSystemContext {
}
