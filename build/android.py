#!/usr/bin/env python3
"""Android steps of the Maven build (no Gradle, no Android SDK here).

1. Stages the app's sources that build/sources.txt names (plus stubs/app) into target/app-src.
2. Unpacks each AAR (target/aars, copied there by maven-dependency-plugin): classes.jar and libs/*.jar
   onto the class path (target/classes; androidx.test ones into target/test-classes).
3. Rewrites the AARs' res so that Debian's aapt v1 (API 29 framework) takes it, merges their manifests
   into the app's, runs aapt once over the app's res and theirs, and writes R for the app
   (com.lanvaria.SaleshuddleApp) and for each library package with the app's values.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
PKG = 'com.lanvaria.SaleshuddleApp'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
TOOLS_NS = 'http://schemas.android.com/tools'
A = '{%s}' % ANDROID_NS
for p, ns in (('android', ANDROID_NS), ('app', 'http://schemas.android.com/apk/res-auto'),
              ('tools', TOOLS_NS), ('aapt', 'http://schemas.android.com/aapt')):
    ET.register_namespace(p, ns)


def stage_sources():
    out = os.path.join(T, 'app-src')
    shutil.rmtree(out, ignore_errors=True)
    base = os.path.join(ROOT, 'src', 'main', 'java')
    files = set()
    for line in open(os.path.join(ROOT, 'build', 'sources.txt')):
        pat = line.split('#')[0].strip()
        if pat.startswith('!'):
            files -= set(glob.glob(os.path.join(base, pat[1:]), recursive=True))
        elif pat:
            files |= set(glob.glob(os.path.join(base, pat), recursive=True))
    for f in sorted(files):
        if f.endswith(('.kt', '.java')):
            dst = os.path.join(out, os.path.relpath(f, base))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(f, dst)
    stubs = os.path.join(ROOT, 'stubs', 'app')
    for f in glob.glob(os.path.join(stubs, '**', '*.*'), recursive=True):
        dst = os.path.join(out, os.path.relpath(f, stubs))
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(f, dst)


def framework_names():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(m.group(1) for m in re.finditer(r'spec resource 0x01\w+ android:([\w-]+/[\w.]+):', out))


def unpack_aars():
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '**', '*.aar'), recursive=True)):
        name = os.path.basename(aar)[:-4]
        x = os.path.join(T, 'aar-x', name)
        test = '/androidx/test/' in aar
        if not os.path.isdir(x):
            with zipfile.ZipFile(aar) as z:
                z.extractall(x)
            dest = os.path.join(T, 'test-classes' if test else 'classes')
            for jar in [os.path.join(x, 'classes.jar')] + glob.glob(os.path.join(x, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if not n.startswith('META-INF/') or n.startswith('META-INF/services/') or n.endswith('.kotlin_module'):
                                z.extract(n, dest)
        if not test:
            libs.append(x)
    return libs


def api_level(dirname):
    m = re.search(r'-v(\d+)$', dirname)
    return int(m.group(1)) if m else 0


def fix_library_res(src, dst, known, local_attrs):
    """Copies one AAR's res into dst in a form aapt v1 takes."""
    for d in os.listdir(src):
        if api_level(d) > 29:
            continue
        for f in os.listdir(os.path.join(src, d)):
            path = os.path.join(src, d, f)
            out = os.path.join(dst, d, f)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'@android:color/system_[\w]+', '#FF808080', text)
            for _ in range(3):
                text = re.sub(r'@macro/([\w.]+)', lambda m: MACROS.get(m.group(1), m.group(0)), text)
            if d.startswith('values'):
                text = fix_values(text, known, local_attrs)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = strip_unknown_attrs(text, known)
            open(out, 'w', encoding='utf-8').write(text)


def strip_unknown_attrs(text, known):
    def attr(m):
        return m.group(0) if ('attr/' + m.group(1)) in known else ''
    text = re.sub(r'\s+android:([\w]+)="[^"]*"', attr, text)
    text = re.sub(r'\s+tools:[\w]+="[^"]*"', '', text)
    return text


MACROS = {}


def fix_values(text, known, local_attrs):
    root = ET.fromstring(text)
    for el in list(root):
        if el.tag == 'macro':
            root.remove(el)
        elif el.tag == 'id':
            el.tag = 'item'
            el.set('type', 'id')
        elif el.tag == 'dimen' and (el.text or '').strip().endswith('%'):
            el.tag = 'item'
            el.set('type', 'dimen')
            el.set('format', 'fraction')
        elif el.tag == 'overlayable':
            root.remove(el)
        elif el.tag == 'declare-styleable':
            seen = set()
            for a in list(el):
                n = a.get('name', '')
                if n.startswith('android:'):
                    a.attrib.pop('format', None)
                    for c in list(a):
                        a.remove(c)
                    if 'attr/' + n[8:] not in known:
                        n = n[8:]
                        a.set('name', n)
                        if n not in local_attrs:
                            a.set('format', 'float')
                            local_attrs.add(n)
                if n in seen:
                    el.remove(a)
                seen.add(n)
        elif el.tag == 'style':
            for it in list(el):
                n = it.get('name', '')
                if n.startswith('android:') and 'attr/' + n[8:] not in known:
                    el.remove(it)
    return ET.tostring(root, encoding='unicode')


def collect_macros(resdirs):
    for r in resdirs:
        for f in glob.glob(os.path.join(r, 'values*', '*.xml')):
            for m in re.finditer(r'<macro name="([\w.]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                MACROS[m.group(1)] = m.group(2)


def local_attr_names(resdirs):
    names = set()
    for r in resdirs:
        for f in glob.glob(os.path.join(r, 'values*', '*.xml')):
            names |= set(re.findall(r'<attr\s+(?:format="[^"]*"\s+)?name="([\w]+)"', open(f, encoding='utf-8').read()))
    return names


def merge_manifests(libs, known):
    app = ET.parse(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')).getroot()
    application = app.find('application')
    perms = set(e.get(A + 'name') for e in app.findall('uses-permission'))
    names = set(e.get(A + 'name') for e in application)
    for x in libs:
        mf = os.path.join(x, 'AndroidManifest.xml')
        if not os.path.exists(mf):
            continue
        text = open(mf, encoding='utf-8').read().replace('${applicationId}', PKG)
        lib = ET.fromstring(text)
        for e in lib.findall('uses-permission'):
            if e.get(A + 'name') not in perms and e.get('{%s}node' % TOOLS_NS) != 'remove':
                perms.add(e.get(A + 'name'))
                app.insert(0, e)
        la = lib.find('application')
        if la is None:
            continue
        for e in la:
            n = e.get(A + 'name')
            if e.get('{%s}node' % TOOLS_NS) == 'remove':
                continue
            if n in names and e.tag != 'provider':
                continue
            if e.tag == 'provider' and n in names:
                old = [o for o in application if o.get(A + 'name') == n][0]
                for meta in e.findall('meta-data'):
                    old.append(meta)
                continue
            names.add(n)
            application.append(e)
    for e in app.iter():
        for k in list(e.attrib):
            if k.startswith(A) and 'attr/' + k[len(A):] not in known:
                del e.attrib[k]
            elif k.startswith('{%s}' % TOOLS_NS):
                del e.attrib[k]
    os.makedirs(os.path.join(T, 'merged'), exist_ok=True)
    out = os.path.join(T, 'merged', 'AndroidManifest.xml')
    ET.ElementTree(app).write(out, encoding='utf-8', xml_declaration=True)
    return out


def lib_package(x):
    mf = os.path.join(x, 'AndroidManifest.xml')
    return ET.parse(mf).getroot().get('package') if os.path.exists(mf) else None


def parse_rtxt(path):
    vals = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            vals[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return vals


def write_r(pkg, entries, vals, gen, final):
    types = {}
    for key in entries:
        t, n = key
        v = vals.get(key)
        if v is None and t == 'styleable' and '_android_' in n:
            v = vals.get((t, n.replace('_android_', '_')))
        if v is not None:
            types.setdefault(t, []).append((n, v))
    mod = 'public static final' if final else 'public static'
    lines = ['package %s;' % pkg, '', 'public final class R {']
    for t in sorted(types):
        lines.append('  public static final class %s {' % t)
        for n, (kind, v) in sorted(types[t]):
            lines.append('    %s %s %s = %s;' % (mod, kind, n, v.replace(' }', '}') if kind == 'int[]' else v))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def resources(libs):
    known = framework_names()
    stamp = os.path.join(T, 'res-fixed', '.done')
    lib_res = [(x, os.path.join(x, 'res')) for x in libs if os.path.isdir(os.path.join(x, 'res'))]
    if not os.path.exists(stamp):
        shutil.rmtree(os.path.join(T, 'res-fixed'), ignore_errors=True)
        collect_macros([r for _, r in lib_res])
        local_attrs = local_attr_names([r for _, r in lib_res])
        for x, r in lib_res:
            fix_library_res(r, os.path.join(T, 'res-fixed', os.path.basename(x)), known, local_attrs)
        open(stamp, 'w').close()
    manifest = merge_manifests(libs, known)
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(T, 'r-txt')
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'app.ap_'),
           '--output-text-symbols', symbols, '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for x, _ in lib_res:
        if os.path.isdir(os.path.join(T, 'res-fixed', os.path.basename(x))):
            cmd += ['-S', os.path.join(T, 'res-fixed', os.path.basename(x))]
    if os.path.isdir(os.path.join(ROOT, 'src', 'main', 'assets')):
        cmd += ['-A', os.path.join(ROOT, 'src', 'main', 'assets')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit('aapt failed')
    vals = parse_rtxt(os.path.join(symbols, 'R.txt'))
    done = {PKG}
    for x in libs:
        pkg = lib_package(x)
        rtxt = os.path.join(x, 'R.txt')
        if pkg and pkg not in done and os.path.exists(rtxt):
            done.add(pkg)
            write_r(pkg, parse_rtxt(rtxt).keys(), vals, gen, False)


def main():
    os.makedirs(T, exist_ok=True)
    stage_sources()
    libs = unpack_aars()
    resources(libs)


if __name__ == '__main__':
    main()
