#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (called by the pom, generate-sources).

1. Unpacks each AAR that copy-dependencies put into target/aars (and target/aars-test):
   its classes.jar and libs/*.jar go into target/classes (test AARs: target/test-classes).
2. Copies each AAR's res/ into target/aar-res/<name>, adjusted so that Debian's aapt (API 29) reads it.
3. Runs aapt over src/main/res and those copies: R.java for the app and every library package,
   and target/resources.ap_.
4. Writes com/android/tools/test_config.properties, which tells Robolectric where they are.
Usage: android.py <project dir> <target dir>
"""
import os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
APP_PACKAGE = "com.bravovel.elegantteleprompter"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
unpacked = os.path.join(target, "aar")
res_copies = os.path.join(target, "aar-res")
r_dir = os.path.join(target, "generated-sources/r")


def aars(folder):
    folder = os.path.join(target, folder)
    return {f[:-4] for f in os.listdir(folder) if f.endswith(".aar")} if os.path.isdir(folder) else set()


def extract_jar(data, into):
    os.makedirs(into, exist_ok=True)
    jar_path = os.path.join(target, "tmp.jar")
    with open(jar_path, "wb") as f:
        f.write(data)
    with zipfile.ZipFile(jar_path) as jar:
        for entry in jar.namelist():
            if entry.endswith(".class") and not entry.startswith("META-INF/"):
                jar.extract(entry, into)
    os.remove(jar_path)


def unpack(name, folder, into):
    out = os.path.join(unpacked, name)
    with zipfile.ZipFile(os.path.join(target, folder, name + ".aar")) as aar:
        if not os.path.isdir(out):
            aar.extractall(out)
        for entry in aar.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                extract_jar(aar.read(entry), into)
    return out


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def inline_macros(text, macros):
    for _ in range(5):
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def fix_values(text):
    text = MACRO.sub("", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text


def copy_res(name, src):
    dst = os.path.join(res_copies, name)
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    for folder in os.listdir(dst):
        if re.search(r"-v[34]\d(-|$)", folder):
            shutil.rmtree(os.path.join(dst, folder))
    macros = {}
    for folder, _, files in os.walk(dst):
        for f in files:
            if f.endswith(".xml"):
                with open(os.path.join(folder, f), encoding="utf-8") as fh:
                    macros.update(MACRO.findall(fh.read()))
    for folder, _, files in os.walk(dst):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(folder, f)
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            text = inline_macros(text, macros)
            if os.path.basename(folder).startswith("values"):
                text = fix_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(path, "w", encoding="utf-8") as fh:
                fh.write(text)
    return dst


res_dirs, packages = [], []
main_aars, test_aars = aars("aars"), aars("aars-test")
for name in sorted(main_aars):
    out = unpack(name, "aars", classes)
    with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as fh:
        packages.append(re.search(r'package="([^"]+)"', fh.read()).group(1))
    if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
        res_dirs.append(copy_res(name, os.path.join(out, "res")))
for name in sorted(test_aars - main_aars):
    unpack(name, "aars-test", test_classes)

shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
       "-S", os.path.join(base, "src/main/res")]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(sorted(set(packages) - {APP_PACKAGE})),
        "-J", r_dir, "-F", apk]
subprocess.run(cmd, check=True)

config = os.path.join(test_classes, "com/android/tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as fh:
    fh.write(f"android_merged_manifest={os.path.abspath(manifest)}\n"
             f"android_resource_apk={os.path.abspath(apk)}\n"
             f"android_custom_package={APP_PACKAGE}\n")
