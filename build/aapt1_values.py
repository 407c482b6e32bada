"""Rewrites an AAR's res/values*/*.xml in place so that Debian's aapt 1 links it (see NOTES):
<id name="x"/> becomes <item type="id" name="x"/>, a format on an android: attr is dropped, an attr
repeated inside one declare-styleable is kept once, android:lStar (API 31) is dropped; in layouts an @id/ that aapt 1 meets before its
definition becomes @+id/."""
import glob
import os
import re
import sys

for path in glob.glob(os.path.join(sys.argv[1], 'values*', '*.xml')):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)

    def once(match):
        seen = set()

        def keep(attr):
            name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            return attr.group(0)
        return re.sub(r'\s*<attr name="[^"]+"\s*/>', keep, match.group(0))
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', once, text, flags=re.S)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)

for path in glob.glob(os.path.join(sys.argv[1], 'layout*', '*.xml')):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text.replace('"@id/', '"@+id/'))
