package device.platform.core

/**
 * The phone platform for the notch helper; MainActivity keeps a reference to it.
 */
object PlatformType
