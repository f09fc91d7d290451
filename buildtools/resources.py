#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt.

  buildtools/resources.py BASEDIR OUTDIR CLASSES

Unpacks the classes of each .aar in OUTDIR/aar into CLASSES and its resources beside it. Pins every resource that src/main/res defines under a name that the first commit's R files name
to that file's id (a generated public.xml), then runs aapt into OUTDIR: the R classes of the
manifest's package and of every package whose R the code uses (OUTDIR/generated-sources/r), the
resource package (OUTDIR/resources.ap_), and the test_config.properties through which Robolectric
loads it (OUTDIR/test-config)."""
import io, os, re, shutil, subprocess, sys, zipfile
from xml.sax.saxutils import quoteattr

base, out, classes_dir = (os.path.abspath(a) for a in sys.argv[1:4])
java, res = os.path.join(base, 'src/main/java'), os.path.join(base, 'src/main/res')
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
framework = '/usr/share/android-framework-res/framework-res.apk'
# These strings (0x7f12...) and drawables (0x7f07...) carry ids of their own that clash with the
# rest; the others win.
skipped = ('com/bytedance/android/live/renberex/api/R$string', 'com/ss/android/ugc/aweme/R$drawable')

value = re.compile(r'\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|-?\d+)\s*;')
klass = re.compile(r'\bclass\s+(\w+)')
imp = re.compile(r'^\s*import\s+([\w.]+)\.R(?:\$\w+)?\s*;?\s*$', re.M)
pinned, packages = {}, set()
for d, _, files in os.walk(java):
    for n in files:
        if not n.endswith(('.java', '.kt')):
            continue
        path = os.path.join(d, n)
        rel = os.path.relpath(path, java)
        text = open(path, encoding='utf-8', errors='replace').read()
        packages.update(imp.findall(text))
        m = re.match(r'(.*)/R(?:\$(\w+))?(?:\.\d+)?\.java$', rel)
        if not m:
            continue
        packages.add(m.group(1).replace('/', '.'))
        if any(rel.startswith(s) for s in skipped):
            continue
        text = re.sub(r'/\*.*?\*/|//[^\n]*', '', text, flags=re.S)
        classes = [(c.start(), c.group(1)) for c in klass.finditer(text)]
        for v in value.finditer(text):
            # In R$type.java the type is the file's; in R.java, the nested class above the field.
            rtype = m.group(2) or ([c for pos, c in classes if pos < v.start()] or ['R'])[-1]
            pinned.setdefault((rtype, v.group(1)), int(v.group(2), 0) & 0xffffffff)

def old_aapt_values(text):
    """Writes the newer forms that Debian's aapt rejects in the old ones that it reads."""
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    return re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)


# The .aar libraries: classes into the output folder, resources and package names for aapt.
aar_res, aar_packages = [], set()
aars = os.path.join(out, 'aar')
for n in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    if not n.endswith('.aar'):
        continue
    with zipfile.ZipFile(os.path.join(aars, n)) as aar:
        for entry in aar.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    jar.extractall(classes_dir, [e for e in jar.namelist()
                                                if not e.startswith('META-INF/') or e.endswith('.kotlin_module')])
        if any(e.startswith('res/') and not e.endswith('/') for e in aar.namelist()):
            folder = os.path.join(aars, n[:-4])
            shutil.rmtree(folder, ignore_errors=True)
            for entry in aar.namelist():
                if entry.startswith('res/') and not entry.endswith('/'):
                    data = aar.read(entry)
                    if entry.startswith('res/values'):
                        data = old_aapt_values(data.decode('utf-8')).encode('utf-8')
                    os.makedirs(os.path.dirname(os.path.join(folder, entry)), exist_ok=True)
                    open(os.path.join(folder, entry), 'wb').write(data)
            # aapt2 lets a layout name an id before the layout that gives it; aapt needs it declared.
            texts = [open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
                     for d, _, fs in os.walk(os.path.join(folder, 'res')) for f in fs]
            used = set(re.findall(r'@\+?id/([\w.]+)', ''.join(texts)))
            used -= set(re.findall(r'<item\s+type="id"\s+name="([^"]+)"', ''.join(texts)))
            os.makedirs(os.path.join(folder, 'res', 'values'), exist_ok=True)
            with open(os.path.join(folder, 'res', 'values', 'aapt_ids.xml'), 'w') as f:
                f.write('<resources>\n%s</resources>\n' % ''.join(
                    '  <item type="id" name="%s"/>\n' % i for i in sorted(used)))
            aar_res.append(os.path.join(folder, 'res'))
            aar_packages.add(re.search(r'\bpackage="([\w.]+)"', aar.read('AndroidManifest.xml').decode()).group(1))

# What src/main/res defines.
defined, declared_ids = set(), set()
values_tags = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
               'integer': 'integer', 'bool': 'bool', 'array': 'array', 'string-array': 'array',
               'integer-array': 'array', 'plurals': 'plurals', 'declare-styleable': None, 'drawable': 'drawable',
               'fraction': 'fraction'}
for d, _, files in os.walk(res):
    folder = os.path.basename(d)
    rtype = folder.split('-')[0]
    for n in files:
        text = open(os.path.join(d, n), encoding='utf-8', errors='replace').read()
        for name in re.findall(r'@\+id/([\w.]+)', text):
            defined.add(('id', name))
        if rtype == 'values':
            for tag, name in re.findall(r'<([\w-]+)\s[^>]*?\bname="([\w.:]+)"', text):
                if tag == 'item':
                    t = re.search(r'<item\s[^>]*?\bname="' + re.escape(name) + r'"[^>]*?\btype="(\w+)"', text) or \
                        re.search(r'<item\s[^>]*?\btype="(\w+)"[^>]*?\bname="' + re.escape(name) + r'"', text)
                    if t:
                        defined.add((t.group(1), name))
                        if t.group(1) == 'id':
                            declared_ids.add(name)
                elif values_tags.get(tag) and not name.startswith('android:'):
                    defined.add((values_tags[tag], name.replace('.', '_')))
        else:
            defined.add((rtype, n.split('.')[0]))

gen = os.path.join(out, 'res-gen', 'values')
os.makedirs(gen, exist_ok=True)
with open(os.path.join(gen, 'public.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for rtype, name in sorted(defined):
        key = (rtype, name)
        # aapt wants attr as the package's first type, so attrs, and any type that the given ids
        # put first (anim), keep the ids that it gives.
        if key in pinned and rtype != 'attr' and (pinned[key] >> 16) & 0xff != 1:
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (rtype, name, pinned[key]))
    f.write('</resources>\n')
with open(os.path.join(gen, 'pinned_ids.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for rtype, name in sorted(defined):
        if rtype == 'id' and name not in declared_ids and ('id', name) in pinned:
            f.write('  <item type="id" name=%s/>\n' % quoteattr(name))
    f.write('</resources>\n')

own = re.search(r'\bpackage="([\w.]+)"', open(manifest).read()).group(1)
rdir = os.path.join(out, 'generated-sources', 'r')
os.makedirs(rdir, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
       '-S', os.path.join(out, 'res-gen'), '-S', res] + [a for r in aar_res for a in ('-S', r)] + [
       '-I', framework, '-J', rdir, '-F', os.path.join(out, 'resources.ap_'),
       '--extra-packages', ':'.join(sorted((packages | aar_packages) - {own}))]
if os.path.isdir(os.path.join(base, 'src/main/assets')):
    cmd += ['-A', os.path.join(base, 'src/main/assets')]
subprocess.run(cmd, check=True)

conf = os.path.join(out, 'test-config', 'com', 'android', 'tools')
os.makedirs(conf, exist_ok=True)
with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % manifest)
    f.write('android_resource_apk=%s\n' % os.path.join(out, 'resources.ap_'))
    f.write('android_merged_assets=%s\n' % os.path.join(base, 'src/main/assets'))
    f.write('android_custom_package=%s\n' % own)
