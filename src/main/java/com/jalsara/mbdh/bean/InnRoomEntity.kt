/*
 * A list of InnRoomEntityItem values; each override here only forwards to ArrayList, so it behaves
 * like a plain ArrayList.
 */
package com.jalsara.mbdh.bean

class InnRoomEntity : ArrayList<InnRoomEntityItem>() {
    override val size: Int
        get() = super.size

    override fun contains(element: InnRoomEntityItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: InnRoomEntityItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: InnRoomEntityItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until size, as ArrayList does.
     */
    override fun removeAt(index: Int): InnRoomEntityItem {
        return super.removeAt(index)
    }

    override fun remove(element: InnRoomEntityItem): Boolean {
        return super.remove(element)
    }
}
