/*
 * Pairs an image string with a text string, and compares, hashes and prints them as a value.
 */
package com.jalsara.mbdh.bean

class ReportCreateMemoEntity(private val image: String, private val text: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportCreateMemoEntity) return false

        if (image != other.image) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes so that swapping image and text usually changes the result.
        return 31 * image.hashCode() + text.hashCode()
    }

    override fun toString(): String {
        return "ReportCreateMemoEntity(image=$image, text=$text)"
    }
}
