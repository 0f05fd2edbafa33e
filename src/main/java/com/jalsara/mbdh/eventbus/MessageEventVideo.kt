/*
 * An event object pairing a type string with a LatestEntityListObject payload; both fields stay
 * null when it is built with no arguments.
 */
package com.jalsara.mbdh.eventbus

import com.jalsara.mbdh.bean.LatestEntityListObject

class MessageEventVideo {
    constructor() {}
    constructor(type: String, message: LatestEntityListObject) {
        this.type = type
        this.message = message
    }

    var type: String? = null
    var message: LatestEntityListObject? = null
}
