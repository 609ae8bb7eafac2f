#!/usr/bin/env python3
"""Writes the resources that the Java sources name and that src/main/res does not hold yet.

Names already in src/main/res are left as they are, so hand-made values and layouts stay.
Values: ids, strings (text from the name), colours, dimens, arrays, bools, integers, styles, attrs.
Layouts: one per name, holding just the views that the classes using it bind or look up (by
@ViewBinding, $$Processor getView calls, findViewById casts), of the declared field types.
Drawables: a plain 8x8 PNG in one solid colour each; raw sounds: a short tone. Run from the project root.
"""
import os, re, struct, zlib, hashlib, sys, wave, math
from xml.sax.saxutils import escape

SRC = 'src/main/java'
RES = 'src/main/res'

files = {}
for d, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith('.java'):
            p = os.path.join(d, f)
            files[p] = open(p, encoding='utf-8').read()

def existing():
    have = {}
    for d, _, fs in os.walk(RES):
        kind = os.path.basename(d).split('-')[0]
        for f in fs:
            p = os.path.join(d, f)
            if kind == 'values':
                s = open(p, encoding='utf-8').read()
                for t, n in re.findall(r'<(\w[\w-]*)[^>]*?\bname="([^"]+)"', s):
                    t = {'item': 'id', 'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(t, t)
                    if t == 'id' or 'type="id"' in s:
                        pass
                    have.setdefault(t, set()).add(n.replace('.', '_'))
                for n in re.findall(r'<item[^>]*type="id"[^>]*name="([^"]+)"|<item[^>]*name="([^"]+)"[^>]*type="id"', s):
                    have.setdefault('id', set()).add(n[0] or n[1])
            else:
                have.setdefault(kind, set()).add(f.split('.')[0])
                if kind == 'layout':
                    for n in re.findall(r'@\+id/(\w+)', open(p, encoding='utf-8').read()):
                        have.setdefault('id', set()).add(n)
    return have

HAVE = existing()
HAVE.setdefault('style', set()).add('Widget_AppCompat_PopupMenu')  # appcompat's own
refs = {}
def ref(t, n):
    refs.setdefault(t, set()).add(n)

for p, s in files.items():
    for t, n in re.findall(r'(?<!android\.)\bR\.(\w+)\.(\w+)', s):
        if t in ('StringIds',):
            t = 'string'
        ref(t, n)
    for n, t in re.findall(r'getIdentifier\(\s*"(\w+)"\s*,\s*"(\w+)"', s):
        ref(t, n)
    for n in re.findall(r'get(?:View|V4Fragment|Fragment)\(\s*\w+\s*,\s*"(\w+)"', s):
        ref('id', n)
    for body in re.findall(r'idStr\s*=\s*(\{[^}]*\}|"[^"]*")', s):
        for n in re.findall(r'"(\w+)"', body):
            ref('id', n)

# ---------- class model ----------
class Cls:
    pass
classes = {}   # fqn -> Cls
simple_index = {}
for p, s in files.items():
    m = re.search(r'^package\s+([\w.]+);', s, re.M)
    if not m:
        continue
    c = Cls(); c.path = p; c.src = s; c.pkg = m.group(1)
    c.name = os.path.basename(p)[:-5]
    c.imports = dict((i.split('.')[-1], i) for i in re.findall(r'^import\s+([\w.]+);', s, re.M))
    m = re.search(r'\bclass\s+' + re.escape(c.name) + r'\b[^{]*?\bextends\s+([\w.]+)', s)
    c.ext = m.group(1) if m else None
    c.fqn = c.pkg + '.' + c.name
    classes[c.fqn] = c

def resolve(c, t):
    t = t.strip()
    if '.' in t and t.split('.')[0][0].islower():
        return t
    if t in c.imports:
        return c.imports[t]
    if c.pkg + '.' + t in classes:
        return c.pkg + '.' + t
    for pre in ('android.widget.', 'android.view.', 'android.webkit.'):
        return 'android.widget.' + t if t not in ('View', 'ViewGroup', 'SurfaceView', 'TextureView', 'ViewStub', 'WebView') else (('android.webkit.' if t == 'WebView' else 'android.view.') + t)

def fields(c):
    out = {}
    for t, n in re.findall(r'^\s*(?:@\w+(?:\([^)]*\))?\s*)*(?:(?:public|protected|private|static|final|transient|volatile)\s+)*([A-Z][\w.]*(?:<[^;=()]*>)?)\s+(\w+)\s*[;=]', c.src, re.M):
        out[n] = re.sub(r'<.*', '', t)
    return out

def superclass(c):
    if not c.ext:
        return None
    return classes.get(resolve(c, c.ext))

def is_view_class(fqn, depth=0):
    if depth > 12 or not fqn:
        return False
    if fqn.startswith('android.') or fqn.startswith('com.') or fqn.startswith('it.') or fqn.startswith('uk.') or fqn.startswith('jp.'):
        return True
    c = classes.get(fqn)
    if not c or not c.ext:
        return False
    return is_view_class(resolve(c, c.ext), depth + 1)

def is_fragment(fqn, depth=0):
    if fqn in ('android.support.v4.app.Fragment', 'android.app.Fragment', 'android.support.v4.app.DialogFragment'):
        return True
    c = classes.get(fqn)
    if depth > 12 or c is None or not c.ext:
        return False
    return is_fragment(resolve(c, c.ext), depth + 1)

def xml_tag(fqn, depth=0):
    """Tag for a view class: own classes need a (Context, AttributeSet) constructor."""
    if fqn.startswith('android.widget.') or fqn.startswith('android.view.') or fqn.startswith('android.webkit.'):
        short = fqn.split('.')[-1]
        if fqn in ('android.view.View', 'android.view.ViewGroup') or fqn.startswith('android.widget.') or fqn == 'android.webkit.WebView' or fqn == 'android.view.SurfaceView':
            return short if fqn != 'android.view.ViewGroup' else 'FrameLayout'
        return fqn
    c = classes.get(fqn)
    if c is None:
        return fqn
    if re.search(r'\b' + re.escape(c.name) + r'\s*\(\s*(?:final\s+)?Context\s+\w+\s*,\s*(?:final\s+)?AttributeSet', c.src) and not re.search(r'abstract\s+class\s+' + re.escape(c.name), c.src):
        return fqn
    if c.ext and depth < 12:
        return xml_tag(resolve(c, c.ext), depth + 1)
    return 'View'

def bound_views(c):
    """(id, type fqn, kind) bound or looked up by class c."""
    out = []
    fl = fields(c)
    # annotations on fields
    for ann, fdecl in re.findall(r'@(?:ViewBinding|ViewInject|BindView)\s*\(([^)]*)\)\s*((?:(?:public|protected|private|static|final)\s+)*[\w.<>]+\s+\w+)', c.src):
        m = re.search(r'R\.id\.(\w+)', ann) or re.search(r'"(\w+)"', ann)
        if not m:
            m2 = re.search(r'\(\s*(?:id\s*=\s*)?(\w+)\s*$', ann)
            continue
        parts = fdecl.split()
        t = resolve(c, re.sub(r'<.*', '', parts[-2]))
        out.append((m.group(1), t, 'fragment' if is_fragment(t) else 'view'))
    # processor
    pp = c.path[:-5] + '$$Processor.java'
    if pp in files:
        ps = files[pp]
        for line in ps.split('\n'):
            m = re.search(r'get(View|V4Fragment|Fragment)\(\s*\w+\s*,\s*(?:R\.id\.(\w+)|"(\w+)")\s*,\s*(?:\w+\.(\w+)|null)', line)
            if not m:
                continue
            kind = 'view' if m.group(1) == 'View' else 'fragment'
            idn = m.group(2) or m.group(3)
            cast = re.search(r'\(\s*([\w.]+)\s*\)\s*get' + m.group(1), line)
            t = None
            if m.group(4) and m.group(4) in fl:
                t = resolve(c, fl[m.group(4)])
            elif cast:
                t = resolve(c, cast.group(1)) if '.' not in cast.group(1) else cast.group(1)
            out.append((idn, t or 'android.view.View', kind))
    # findViewById casts
    for cast, idn in re.findall(r'\(\s*([A-Z][\w.]*)\s*\)\s*[\w.()]*?findViewById\(\s*R\.id\.(\w+)\s*\)', c.src):
        out.append((idn, resolve(c, cast), 'view'))
    for idn in re.findall(r'findViewById\(\s*R\.id\.(\w+)\s*\)', c.src):
        out.append((idn, 'android.view.View', 'view'))
    for idn in re.findall(r'@(?:ClickResponder|ClickEvent|ClickHandler)\s*\(([^)]*)\)', c.src):
        for n in re.findall(r'R\.id\.(\w+)|"(\w+)"', idn):
            out.append((n[0] or n[1], 'android.view.View', 'view'))
    return out

def layouts_of(c):
    ls = set(re.findall(r'R\.layout\.(\w+)', c.src))
    ls |= set(re.findall(r'getIdentifier\(\s*"(\w+)"\s*,\s*"layout"', c.src))
    for a in re.findall(r'@(?:ContentView|ActivityLayout|ContentLayout)\s*\(([^)]*)\)', c.src):
        ls |= set(re.findall(r'"(\w+)"', a))
    pp = c.path[:-5] + '$$Processor.java'
    if pp in files:
        ls |= set(re.findall(r'R\.layout\.(\w+)', files[pp]))
        ls |= set(re.findall(r'getIdentifier\(\s*"(\w+)"\s*,\s*"layout"', files[pp]))
    return ls

layout_views = {}
for c in classes.values():
    if c.name.endswith('$$Processor'):
        continue
    ls = layouts_of(c)
    if not ls:
        continue
    views = []
    k = c; seen = 0
    while k is not None and seen < 10:
        views += bound_views(k)
        k = superclass(k); seen += 1
    for l in ls:
        layout_views.setdefault(l, [])
        layout_views[l] += views

def words(n):
    w = n.replace('_', ' ').strip()
    return (w[:1].upper() + w[1:]) if w else n

def color_for(n):
    l = n.lower()
    for key, v in (('transparent', '#00000000'), ('white', '#FFFFFF'), ('black', '#000000'), ('red', '#E53935'), ('green', '#43A047'),
                   ('blue', '#1E88E5'), ('orange', '#FB8C00'), ('yellow', '#FDD835'), ('gray', '#999999'), ('grey', '#999999'),
                   ('text', '#333333'), ('bg', '#F5F5F5'), ('background', '#F5F5F5'), ('divider', '#DDDDDD'), ('line', '#DDDDDD')):
        if key in l:
            return v
    h = hashlib.md5(n.encode()).digest()
    return '#%02X%02X%02X' % (60 + h[0] % 120, 60 + h[1] % 120, 60 + h[2] % 120)

def png(path, rgb):
    raw = b''.join(b'\x00' + bytes(rgb) * 8 for _ in range(8))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 8, 8, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)

def fmt_args(n):
    """Most format arguments seen in getString(R.string.n, ...) / String.format(...getString(R.string.n), ...)."""
    best = 0
    alltext = '\n'.join(files.values())
    for m in re.finditer(r'R\.string\.' + n + r'\b\s*([,)])', alltext):
        i = m.end(1) - 1
        if m.group(1) != ',':
            fm = re.search(r'format\(\s*[\w.()]*getString\(\s*$', alltext[max(0, m.start() - 80):m.start()])
            after = re.match(r'\)\s*,', alltext[m.end(1):])
            if not fm or not after:
                continue
            i = m.end(1) + after.end() - 1
        depth = 0; count = 0; k = i
        while k < len(alltext) and k < i + 400:
            ch = alltext[k]
            if ch in '([{':
                depth += 1
            elif ch in ')]}':
                if depth == 0:
                    break
                depth -= 1
            elif ch == ',' and depth == 0:
                count += 1
            k += 1
        best = max(best, count)
    return best

def values_file(name, items, root='resources'):
    path = os.path.join(RES, 'values', name)
    body = ''
    if os.path.exists(path):
        body = open(path, encoding='utf-8').read().rsplit('</resources>', 1)[0]
    else:
        body = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    open(path, 'w', encoding='utf-8').write(body + ''.join(items) + '</resources>\n')

def missing(t):
    return sorted(refs.get(t, set()) - HAVE.get(t, set()))

os.makedirs(os.path.join(RES, 'values'), exist_ok=True)
items = ['    <item type="id" name="%s" />\n' % n for n in missing('id')]
if items: values_file('ids.xml', items)
items = []
for n in missing('string'):
    k = fmt_args(n)
    text = escape(words(n)).replace("'", "\\'")
    if k:
        text += ' ' + ' '.join('%%%d$s' % (i + 1) for i in range(k))
    items.append('    <string name="%s">%s</string>\n' % (n, text))
if items: values_file('strings.xml', items)
items = ['    <color name="%s">%s</color>\n' % (n, color_for(n)) for n in missing('color')]
if items: values_file('colors.xml', items)
def dimen_for(n):
    m = re.search(r'(\d+)', n)
    unit = 'sp' if re.search(r'text|font|size', n) else 'dp'
    return '%s%s' % (m.group(1) if m else ('14' if unit == 'sp' else '8'), unit)
items = ['    <dimen name="%s">%s</dimen>\n' % (n, dimen_for(n)) for n in missing('dimen')]
if items: values_file('dimens.xml', items)
items = []
alltext = '\n'.join(files.values())
for n in missing('array'):
    if re.search(r'getIntArray\(\s*[\w.]*R\.array\.' + n, alltext):
        items.append('    <integer-array name="%s">\n        <item>1</item>\n        <item>2</item>\n        <item>3</item>\n    </integer-array>\n' % n)
    else:
        items.append('    <string-array name="%s">\n%s    </string-array>\n' % (n, ''.join('        <item>%s %d</item>\n' % (words(n), i) for i in (1, 2, 3))))
if items: values_file('arrays.xml', items)
items = ['    <bool name="%s">false</bool>\n' % n for n in missing('bool')]
if items: values_file('bools.xml', items)
items = ['    <integer name="%s">1</integer>\n' % n for n in missing('integer')]
if items: values_file('integers.xml', items)
items = ['    <style name="%s" />\n' % n for n in missing('style')]
if items: values_file('styles.xml', items)
items = ['    <attr name="%s" format="reference" />\n' % n for n in missing('attr')]
# styleables
sty = refs.get('styleable', set())
bases = sorted({n for n in sty if not any(n.startswith(o + '_') for o in sty if o != n)} - HAVE.get('styleable', set()))
for b in bases:
    attrs = sorted({n[len(b) + 1:] for n in sty if n.startswith(b + '_')})
    items.append('    <declare-styleable name="%s">\n%s    </declare-styleable>\n' % (b, ''.join(
        '        <attr name="%s" format="reference|string|integer|boolean|color|dimension|float" />\n' % a for a in attrs)))
if items: values_file('attrs.xml', items)

for t in ('drawable', 'mipmap'):
    for n in missing(t):
        d = os.path.join(RES, t); os.makedirs(d, exist_ok=True)
        c = color_for(n)
        png(os.path.join(d, n + '.png'), [int(c[i:i + 2], 16) for i in (1, 3, 5)])
for n in missing('anim'):
    d = os.path.join(RES, 'anim'); os.makedirs(d, exist_ok=True)
    open(os.path.join(d, n + '.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="200" android:fromAlpha="0.0" android:toAlpha="1.0" />\n')
for n in missing('raw'):
    d = os.path.join(RES, 'raw'); os.makedirs(d, exist_ok=True)
    w = wave.open(os.path.join(d, n + '.wav'), 'wb'); w.setnchannels(1); w.setsampwidth(2); w.setframerate(8000)
    w.writeframes(b''.join(struct.pack('<h', int(8000 * math.sin(2 * math.pi * 660 * i / 8000))) for i in range(2400))); w.close()

FILL = ('ListView', 'GridView', 'RecyclerView', 'ViewPager', 'WebView', 'ScrollView', 'FrameLayout', 'ExpandableListView', 'RefreshableListView', 'XListView', 'TabHost')
for n in missing('layout'):
    d = os.path.join(RES, 'layout'); os.makedirs(d, exist_ok=True)
    seen = {}
    for idn, t, kind in layout_views.get(n, []):
        if kind == 'fragment':
            if idn not in seen or seen[idn][0] != 'fragment':
                seen[idn] = ('fragment', t)
            continue
        if idn not in seen or (seen[idn][0] == 'view' and seen[idn][1] in (None, 'android.view.View') and t not in (None, 'android.view.View')):
            seen[idn] = ('view', t)
    body = ''
    for idn, (kind, t) in sorted(seen.items()):
        if kind == 'fragment':
            c = classes.get(t)
            if c is None or re.search(r'abstract\s+class', c.src):
                body += '    <FrameLayout\n        android:id="@+id/%s"\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content" />\n\n' % idn
            else:
                body += '    <fragment\n        android:id="@+id/%s"\n        android:name="%s"\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content" />\n\n' % (idn, t)
            continue
        if not is_view_class(t):
            t = 'android.view.View'
        tag = xml_tag(t)
        fill = any(tag.endswith(f) for f in FILL)
        attrs = ['android:id="@+id/%s"' % idn, 'android:layout_width="match_parent"',
                 'android:layout_height="%s"' % ('0dp' if fill else 'wrap_content')]
        if fill:
            attrs.append('android:layout_weight="1"')
        if tag in ('Button', 'CheckBox', 'RadioButton', 'ToggleButton') or tag.endswith('Button') and 'Image' not in tag:
            attrs.append('android:text="%s"' % escape(words(re.sub(r'^(btn|button)_|_(btn|button)$', '', idn))))
        if tag == 'View':
            attrs[2] = 'android:layout_height="1dp"'
        body += '    <%s\n        %s />\n\n' % (tag, '\n        '.join(attrs))
    open(os.path.join(d, n + '.xml'), 'w').write(
        '<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
        '    android:layout_width="match_parent"\n    android:layout_height="match_parent"\n    android:orientation="vertical">\n\n'
        + body.rstrip('\n') + ('\n' if body else '') + '</LinearLayout>\n')
print({t: len(missing(t)) for t in refs})

# A layout written before a view's class existed holds a plain View for it; with --retype such
# elements get the type the binding code declares (layouts are otherwise left as they are).
if '--retype' in sys.argv:
    fixed = 0
    for n, views in layout_views.items():
        path = os.path.join(RES, 'layout', n + '.xml')
        if not os.path.exists(path):
            continue
        s = open(path, encoding='utf-8').read()
        o = s
        for idn, t, kind in views:
            if kind != 'view' or t in (None, 'android.view.View') or not is_view_class(t):
                continue
            tag = xml_tag(t)
            if tag == 'View':
                continue
            fill = any(tag.endswith(f) for f in FILL)
            s = re.sub(r'<View\n(\s+)android:id="@\+id/%s"\n(\s+)android:layout_width="match_parent"\n\s+android:layout_height="1dp" />' % idn,
                       lambda m: '<%s\n%sandroid:id="@+id/%s"\n%sandroid:layout_width="match_parent"\n%sandroid:layout_height="%s"%s />' % (
                           tag, m.group(1), idn, m.group(2), m.group(2), '0dp' if fill else 'wrap_content',
                           ('\n' + m.group(2) + 'android:layout_weight="1"') if fill else ''), s)
        if s != o:
            open(path, 'w', encoding='utf-8').write(s)
            fixed += 1
    print('retyped layouts', fixed)
