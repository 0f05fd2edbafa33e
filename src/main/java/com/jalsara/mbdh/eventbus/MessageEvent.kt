/*
 * An event object pairing a type string with a text message; both stay null with the no-argument
 * constructor.
 */
package com.jalsara.mbdh.eventbus

class MessageEvent {
    constructor() {}
    constructor(type: String, message: String) {
        this.type = type
        this.message = message
    }

    var type: String? = null
    var message: String? = null
}
