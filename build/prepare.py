#!/usr/bin/env python3
"""Prepares what Maven can't do by itself for this Android build; run it before mvn (README.md).

1. Android libraries: every pom.xml dependency whose groupId starts with "aar." names an AAR. Each is fetched
   (non-transitively) under its real groupId, and its classes.jar is installed into the local Maven repository as a
   plain jar under the "aar." groupId, so that the pom can name it. Its res/, manifest and R.txt are unpacked under
   target/aars/.
2. R: Debian's aapt makes R.java for the app and for every library package, from src/main/res merged with the
   libraries' resources, and the binary resource package target/resources.ap_ that Robolectric loads.
3. Sources: target/included-sources links every file of src/main/java except those listed in
   build/not-yet-built.txt (first-commit files that don't compile yet), and Maven compiles that tree.
"""
import os, re, shutil, subprocess, sys, tempfile, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
REPO = os.path.expanduser(os.environ.get("MAVEN_REPO", "~/.m2/repository"))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
NS = {"m": "http://maven.apache.org/POM/4.0.0"}
ANDROID = "{http://schemas.android.com/apk/res/android}"


def aar_dependencies():
    pom = ET.parse(os.path.join(ROOT, "pom.xml")).getroot()
    props = {p.tag.split("}")[1]: p.text for p in pom.find("m:properties", NS)}
    deps = []
    for d in pom.iterfind("m:dependencies/m:dependency", NS):
        group = d.findtext("m:groupId", namespaces=NS)
        if group.startswith("aar."):
            version = re.sub(r"\$\{([^}]+)\}", lambda m: props[m.group(1)], d.findtext("m:version", namespaces=NS))
            deps.append((group[4:], d.findtext("m:artifactId", namespaces=NS), version))
    return deps


def installed_jar(group, artifact, version):
    folder = os.path.join(REPO, "aar", *group.split("."), artifact, version)
    return folder, os.path.join(folder, f"{artifact}-{version}.jar")


def fetch(deps):
    missing = [d for d in deps if not os.path.isdir(os.path.join(AARS, f"{d[0]}.{d[1]}"))]
    if not missing:
        return
    with tempfile.TemporaryDirectory() as tmp:
        lines = "".join(
            f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type>"
            "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
            for g, a, v in missing)
        with open(os.path.join(tmp, "pom.xml"), "w") as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    f"<groupId>fetch</groupId><artifactId>aars</artifactId><version>1</version><dependencies>{lines}"
                    "</dependencies></project>")
        out = os.path.join(tmp, "out")
        subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(tmp, "pom.xml"),
                        "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies",
                        f"-DoutputDirectory={out}", "-Dmdep.prependGroupId=true"], check=True)
        for g, a, v in missing:
            unpack = os.path.join(AARS, f"{g}.{a}")
            with zipfile.ZipFile(os.path.join(out, f"{g}.{a}-{v}.aar")) as z:
                z.extractall(unpack)


def install(deps):
    for g, a, v in deps:
        folder, jar = installed_jar(g, a, v)
        if os.path.exists(jar):
            continue
        os.makedirs(folder, exist_ok=True)
        classes = os.path.join(AARS, f"{g}.{a}", "classes.jar")
        if os.path.exists(classes):
            shutil.copy(classes, jar)
        else:
            zipfile.ZipFile(jar, "w").close()
        with open(os.path.join(folder, f"{a}-{v}.pom"), "w") as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    f"<groupId>aar.{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></project>")


def macros(src):
    """A library's <macro> values (this aapt has none), each resolved through the macros it names."""
    found = {}
    for dirpath, _, names in os.walk(src):
        for name in names:
            if name.endswith(".xml") and os.path.basename(dirpath).startswith("values"):
                text = open(os.path.join(dirpath, name), encoding="utf-8").read()
                found.update(re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', text))
    def resolve(value):
        return re.sub(r"@macro/([\w.]+)", lambda m: resolve(found[m.group(1)]), value)
    return {k: resolve(v) for k, v in found.items()}


# android:lStar (API 31) is not in this framework: aapt drops it from the styleables that list it, and R.java gets
# it back afterwards, under the id that the runtime's framework gives it, so that the library code that reads it links.
LSTAR = 0x01010647
LSTAR_STYLEABLES = set()


def sanitize(src, dst):
    """Copies a library's res/ in a form that this (older) aapt reads."""
    values = macros(src)
    for dirpath, _, names in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        # The framework here is Android 10 (API 29): resources for newer platforms are left out, their base values stay.
        version = re.search(r"-v(\d+)$", rel)
        if version and int(version.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for name in names:
            path, out = os.path.join(dirpath, name), os.path.join(dst, rel, name)
            if not name.endswith(".xml"):
                shutil.copy(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: values[m.group(1)], text)
            for styleable in re.finditer(r'<declare-styleable name="(\w+)">(.*?)</declare-styleable>', text, re.S):
                if re.search(r'<attr name="android:lStar"', styleable.group(2)):
                    LSTAR_STYLEABLES.add(styleable.group(1))
            text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
            text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            if rel.startswith("layout"):
                # An id named before the view that declares it; this aapt wants it declared where it is named.
                text = text.replace('="@id/', '="@+id/')
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)


def make_r(deps):
    res_dirs, packages = [], []
    for g, a, v in deps:
        unpack = os.path.join(AARS, f"{g}.{a}")
        manifest = os.path.join(unpack, "AndroidManifest.xml")
        if os.path.exists(manifest):
            package = ET.parse(manifest).getroot().get("package")
            if package and package not in packages and package != "ixvelio.app.remove":
                packages.append(package)
        res = os.path.join(unpack, "res")
        if os.path.isdir(res) and os.listdir(res):
            clean = os.path.join(TARGET, "aar-res", f"{g}.{a}")
            shutil.rmtree(clean, ignore_errors=True)
            sanitize(res, clean)
            res_dirs.append(clean)
    out = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", out, "-F", os.path.join(TARGET, "resources.ap_"), "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)
    for dirpath, _, names in os.walk(out):
        for name in names:
            if name == "R.java":
                add_lstar(os.path.join(dirpath, name))


def add_lstar(path):
    text = open(path, encoding="utf-8").read()
    for name in LSTAR_STYLEABLES:
        array = re.search(r"public static final int\[\] %s = \{([^}]*)\};" % name, text)
        if not array:
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", array.group(1))]
        at = sum(1 for i in ids if i < LSTAR)
        ids.insert(at, LSTAR)
        end = text.find("public static final int[]", array.end())
        end = len(text) if end < 0 else end
        section = re.sub(r"(public static final int %s_\w+ = )(\d+);" % name,
                         lambda m: m.group(1) + str(int(m.group(2)) + (int(m.group(2)) >= at)) + ";",
                         text[array.end():end])
        section += "        public static final int %s_android_lStar = %d;\n" % (name, at)
        text = (text[:array.start()] + "public static final int[] %s = {\n            %s\n        };" %
                (name, ", ".join("0x%08x" % i for i in ids)) + section + text[end:])
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def link_sources():
    src = os.path.join(ROOT, "src/main/java")
    excluded = set()
    listing = os.path.join(ROOT, "build/not-yet-built.txt")
    if os.path.exists(listing):
        excluded = {l.strip() for l in open(listing) if l.strip()}
    out = os.path.join(TARGET, "included-sources")
    shutil.rmtree(out, ignore_errors=True)
    for dirpath, _, names in os.walk(src):
        for name in names:
            path = os.path.join(dirpath, name)
            rel = os.path.relpath(path, ROOT)
            if rel in excluded:
                continue
            link = os.path.join(out, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(path, link)


if __name__ == "__main__":
    deps = aar_dependencies()
    os.makedirs(AARS, exist_ok=True)
    fetch(deps)
    install(deps)
    make_r(deps)
    link_sources()
