/*
 * Empty marker type with no fields; only its class carries meaning.
 */
package com.huawei.weplayer.event;

public class M3u8ReadyToPlay {
}
