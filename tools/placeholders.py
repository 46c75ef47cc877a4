#!/usr/bin/env python3
"""Writes a plain placeholder PNG (one solid shape, a colour of its own) for each drawable name given
that res/drawable does not hold yet. Usage: tools/placeholders.py name [name ...]"""
import colorsys, hashlib, os, struct, sys, zlib

OUT = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'res', 'drawable')


def png(path, size, pixel):
    rows = b''.join(b'\0' + b''.join(bytes(pixel(x, y)) for x in range(size)) for y in range(size))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


def shape(name):
    hue = int(hashlib.md5(name.encode()).hexdigest()[:4], 16) / 65536.0
    colour = tuple(int(c * 255) for c in colorsys.hsv_to_rgb(hue, 0.75, 0.8)) + (255,)
    if name == 'ic_transparent':
        return lambda x, y: (0, 0, 0, 0)
    if 'back' in name:  # a left-pointing triangle
        return lambda x, y: (255, 255, 255, 255) if 12 <= x <= 36 and abs(y - 24) <= (x - 12) // 2 else (0, 0, 0, 0)
    return lambda x, y: colour if (x - 23.5) ** 2 + (y - 23.5) ** 2 <= 22 ** 2 else (0, 0, 0, 0)


for name in sys.argv[1:]:
    path = os.path.join(OUT, name + '.png')
    if not os.path.exists(path):
        png(path, 48, shape(name))
