#!/usr/bin/env python3
"""Placeholder art: writes a small solid-colour PNG.
Usage: python3 tools/placeholder.py <out.png> [#rrggbb[aa]] [size]   (default #9e9e9e, 8x8)"""
import struct
import sys
import zlib


def png(path, colour="#9e9e9e", size=8):
    c = colour.lstrip("#")
    rgba = bytes(int(c[i:i + 2], 16) for i in range(0, len(c), 2)) + (b"\xff" if len(c) == 6 else b"")
    raw = b"".join(b"\x00" + rgba * size for _ in range(size))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))

    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


if __name__ == "__main__":
    png(sys.argv[1], sys.argv[2] if len(sys.argv) > 2 else "#9e9e9e", int(sys.argv[3]) if len(sys.argv) > 3 else 8)
