#!/usr/bin/env python3
"""Pins the resource ids that the hand-written R$*.java tables name to those values.

The code holds numeric resource ids (for example FragmentNavigator's 2130968595), compiled
against the R$*.java tables in cn/albezo/kopak.  aapt gives ids in its own order, so this
script copies the app's res/ to OUT and writes OUT/values/public.xml with a <public> entry for
every resource that the tables name and that one of the res folders defines, and an
<item type="id"> for every id of R$id (a pinned id must be defined).  Resources that the tables
do not name are placed after the pinned ones.

usage: pin_ids.py R_TABLE_DIR OUT APP_RES [LIBRARY_RES ...]
"""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

FILE_TYPES = {"anim", "animator", "drawable", "layout", "raw", "xml", "menu", "mipmap", "color"}
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "bool": "bool",
              "integer": "integer", "style": "style", "attr": "attr", "array": "array",
              "string-array": "array", "integer-array": "array", "plurals": "plurals",
              "drawable": "drawable", "fraction": "fraction"}


def table(rdir):
    pinned = {}
    for name in os.listdir(rdir):
        m = re.fullmatch(r"R\$(\w+)\.java", name)
        if not m:
            continue
        with open(os.path.join(rdir, name), encoding="utf-8") as f:
            for field, value in re.findall(r"int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", f.read()):
                pinned[(m.group(1), field)] = int(value, 0)
    return pinned


def defined(resdirs):
    found = set()
    for res in resdirs:
        if not os.path.isdir(res):
            continue
        for sub in os.listdir(res):
            kind = sub.split("-")[0]
            path = os.path.join(res, sub)
            for name in os.listdir(path):
                file = os.path.join(path, name)
                if kind in FILE_TYPES:
                    found.add((kind, name.split(".")[0]))
                if not name.endswith(".xml"):
                    continue
                with open(file, encoding="utf-8", errors="replace") as f:
                    text = f.read()
                found.update(("id", i) for i in re.findall(r"@\+id/(\w+)", text))
                if kind != "values":
                    continue
                for el in ET.fromstring(text).iter():
                    name_attr = el.get("name")
                    if not name_attr or ":" in name_attr:
                        continue
                    kind2 = el.get("type") if el.tag == "item" else VALUE_TAGS.get(el.tag)
                    if kind2:
                        found.add((kind2, name_attr))
    return {(k, n.replace(".", "_")) for k, n in found}


def main():
    rdir, out, app_res, libs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
    pinned = table(rdir)
    have = defined([app_res] + libs)
    if os.path.isdir(out):
        shutil.rmtree(out)
    if os.path.isdir(app_res):
        shutil.copytree(app_res, out)
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    real = {}
    for res in [app_res] + libs:
        if not os.path.isdir(res):
            continue
        for sub in os.listdir(res):
            if sub.split("-")[0] == "values":
                for name in os.listdir(os.path.join(res, sub)):
                    with open(os.path.join(res, sub, name), encoding="utf-8", errors="replace") as f:
                        for n in re.findall(r'name="([\w.]+)"', f.read()):
                            real[n.replace(".", "_")] = n
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for (kind, field), value in sorted(pinned.items(), key=lambda e: e[1]):
        if kind == "id":
            lines.append(f'    <item type="id" name="{field}"/>')
        elif (kind, field) not in have:
            continue
        lines.append(f'    <public type="{kind}" name="{real.get(field, field)}" id="0x{value:08x}"/>')
    # resources that the tables do not name go after the last pinned one of their type (a new
    # type after the last type), so that no new resource takes the id of one the code names
    # by number and the build does not define
    last = {}
    for (kind, field), value in pinned.items():
        last[kind] = max(last.get(kind, 0), value)
    next_type = max(v >> 16 for v in last.values()) + 1
    for kind, field in sorted(have - set(pinned)):
        if kind == "id":
            continue
        if kind not in last:
            last[kind] = (next_type << 16) - 1
            next_type += 1
        last[kind] += 1
        lines.append(f'    <public type="{kind}" name="{real.get(field, field)}" id="0x{last[kind]:08x}"/>')
    lines.append("</resources>")
    with open(os.path.join(out, "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


main()
