#!/usr/bin/env python3
"""Writes the resources that the Java sources name and that src/main/res does not hold yet.

Names already in src/main/res are left as they are, so hand-made values and layouts stay.
Values: ids, strings (text from the name), colours, dimens, arrays, bools, integers, styles, attrs.
Layouts: one per name, holding just the views that the classes using it bind or look up (by
@ViewBinding, $$Processor getView calls, findViewById casts), of the declared field types.
Drawables: a plain 8x8 PNG in one solid colour each; raw sounds: a short tone. Run from the project root.
Each run then gives the views a person taps or types in (in layouts still as written here) a word of
the app's UI or a placeholder image and a tappable size, and each EditText a text line's height;
a group the code shows or hides then holds the tapped views named under it, and a view with a word
that the code makes visible (so shows only in a branch) starts hidden.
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

# The app's own words for the parts of an id; parts that only say what kind of view it is are skipped.
ZH = dict(w.split(':') for w in '''
title_left:返回 next_day:后一天 previous_day:前一天 take_in:参加 take_picture:拍照 qr_code:二维码 verify_code:验证码
area_code:区号 cur_month:本月 last_month:上月 switch_camera:切换摄像头 switch_graptext:切换图文 fill_again:重新填写
invite_now:立即邀请 transfer_reason:转诊原因 check_for_update:检查更新 previous_step:上一步 next_step:下一步
growup_head:抬头 growup_teeth:出牙 tb_switch:开关 radio_button_am:上午 radio_button_pm:下午
disease_name:疾病名称 invite_code:邀请码 delete_text:删除 head_search:搜索 real_name:实名 personal_doctor:私人医生
job_image:工作证 back_image:返回 good_at:擅长 send_failed:发送失败
accept:接受 academic:学术 action:操作 activity:活动 add:添加 address:地址 again:再次 agree:赞同 air:空中 all:全部
allergies:过敏史 analysis:分析 app:应用 apply:申请 appoint:预约 area:地区 ask:提问 assess:评价 attitude:态度 audio:语音
auth:认证 avatar:头像 award:奖章 back:返回 bank:银行卡 bankaccountsetting:银行账户 basic:基本 bind:绑定 birth:出生 bonus:奖金
bubble:气泡 call:呼叫 camera:拍照 cancel:取消 captcha:验证码 card:名片 cert:证书 certificate:证书 change:更换 chat:聊天
check:查看 checks:检查 choose:选择 city:城市 class:类别 classic:经典 clear:清除 clinic:诊所 close:关闭 code:验证码
comment:点评 commented:已点评 committee:委员会 common:常用 complete:完成 confirm:确认 consult:咨询 consultation:会诊
consumption:消费 contact:联系我们 content:内容 count:次数 coupon:优惠券 create:创建 cur:本月 current:当前 custom:自定义
customize:自定义 cycle:周期 datum:资料 day:天 decrement:减少 delete:删除 demo:示例 department:科室 dept:科室 desc:描述
description:描述 detail:详情 dial:拨号 disease:疾病 doc:医生 doctor:医生 drink:饮酒 drugs:用药 education:教育 electric:电子
emblem:徽章 empty:重试 enterprise:企业 examination:检查 failed:失败 family:家庭 fans:粉丝 favor:收藏 feed:喂养
feedback:意见反馈 fill:填写 filter:筛选 finish:完成 first:首次 forum:论坛 frends:好友 friend:好友 gear:设置 get:获取 goto:前往
graph:图表 graptext:图文 group:小组 growup:成长 guide:指南 hangup:挂断 head:头像 health:健康 height:身高 help:帮助
history:历史 home:主页 homepage:主页 hospital:医院 how:如何 icon:图标 improve:完善 in:加入 income:收入 increment:增加
info:信息 inoculation:接种 input:输入 inquiry:问诊 intro:介绍 invite:邀请 invited:邀请人 irregular:不规律 issue:问题
join:加入 judge:判断 jump:跳过 last:上月 license:执照 list:列表 loading:加载 location:位置 login:登录
logout:退出登录 meals:饮食 medal:勋章 medicalnews:医学新闻 member:成员 message:消息 mine:我的 model:模板 modify:修改
month:月 more:更多 multi:多选 need:需要 new:新建 next:下一步 normal:正常 notice:通知 now:现在 num:号码 offline:线下
ok:确定 old:旧 online:在线 ongoing:进行中 open:开通 operate:操作 operation:手术 order:订单 other:其他 others:其他
paid:已付款 passwd:密码 password:密码 patient:患者 period:周期 personal:个人 phone:电话 photo:照片 pic:图片 picture:拍照
pictures:相册 play:播放 point:要点 post:发表 poster:海报 pregnancy:孕期 prepare:准备 present:现病史 preview:预览
previous:上一步 price:价格 problem:问题 problemlist:问题列表 psw:密码 qa:问答 qq:QQ qr:二维码 qrcode:二维码 question:质疑
qzone:QQ空间 rank:排名 rate:比率 reaction:反应 reading:阅读 reason:原因 recent:最近 recheckup:复查 recommend:推荐
record:录音 redirect:跳转 referral:转诊 refresh:刷新 refuse:拒绝 reg:加号 regist:注册 register:注册 reject:拒绝
reload:重新加载 remark:备注 repeat:重复 replied:已回复 reply:回复 report:举报 repost:转发 rescue:急救 retry:重试
reupload:重新上传 reviews:点评 reward:奖励 rise:上升 rules:规则 salary:工资 sample:示例 save:保存 scale:量表 score:积分
search:搜索 second:第二 select:选择 self:本人 send:发送 serious:严重 service:服务 services:服务 set:设置 setting:设置
settlement:结算 share:分享 show:显示 signature:签名 sleep:睡眠 sms:短信 smoke:吸烟 solve:解决 source:来源 speak:说话
speaker:讲者 star:明星 start:开始 statistic:统计 status:状态 study:学习 submit:提交 suggest:建议 summary:总结 sumup:总结
switch:开关 tag:标签 take:参加 teeth:牙齿 tel:电话 template:模板 text:图文 time:时间 tip:提示 tips:提示
title:标题 toilet:如厕 top:置顶 topic:话题 total:总计 transfer:转 unit:单位 unreplied:未回复 unusual:异常 update:更新
upload:上传 user:用户 value:数值 verify:认证 video:视频 vip:会员 volunteer:义诊 wap:网页 wear:穿戴 weight:体重
welcome:欢迎 work:工作 wx:微信 xinjieli:薪接力 years:年限 morning:上午 afternoon:下午 evening:晚上 am:上午 pm:下午
real:实名 name:姓名 email:邮箱 mobile:手机 attach:附件 week:周 image:图片 my:我的 retreat:退回 way:方式 crawl:爬行 rolling:翻身
seat:独坐 stand:站立 left:向左 right:向右 root:关闭 bkg:关闭 temporarily:- leave:暂时离开 tongdaogonghua:通道公话 tdgh:通道公话 unlimit:畅聊 private:私人 rb:'''.split())
KIND = set('''btn button tv textview layout linearlayout iv imageview img image ll rl et edit edittext view vg dialog state tb rb cb
fragment usercenter field container cell item bar pop popup menu txt via the fir cfld layout1 layout2 arrow
float pager viewpager listview refreshable oh step step1 step2 step3 header label info radio checkbox'''.split())

OWN = {}  # the app's own short words: its strings in Chinese, by name
for f in sorted(os.listdir(os.path.join(RES, 'values'))):
    if f.startswith('strings'):
        for n, v in re.findall(r'<string name="(\w+)"[^>]*>([^<%]{1,8})</string>', open(os.path.join(RES, 'values', f), encoding='utf-8').read()):
            if re.search('[\u4e00-\u9fff]', v):
                OWN[n] = v

def label(idn):
    """A short word of the app's UI for the view idn: the app's string named like the id's last parts
    (kind-of-view parts left out), else its parts after the last part naming a kind of view, word by word."""
    own = [p for p in idn.lower().split('_') if p not in ('btn', 'button', 'tv', 'textview', 'layout', 'rl', 'll', 'iv', 'et', 'imageview', 'fragment', 'view')]
    for i in range(len(own) - 1):
        if '_'.join(own[i:]) in OWN:
            return OWN['_'.join(own[i:])]
    parts = [p for p in re.sub(r'(?<=[a-z])(?=[A-Z])', '_', re.sub('editText', 'edittext', idn)).lower().split('_') if p and not p.isdigit()]
    tail = parts
    for i, p in enumerate(parts):
        if p in KIND and i < len(parts) - 1:
            tail = parts[i + 1:]
    low = '_' + '_'.join(tail) + '_'
    for ph in sorted((k for k in ZH if '_' in k), key=len, reverse=True):
        low = low.replace('_%s_' % ph, '_%s_' % ph.replace('_', '+'))
    out = []
    for p in low.strip('_').split('_'):
        w = ZH.get(p.replace('+', '_'))
        if w and w != '-' and w not in out:
            out.append(w)
    if not out:
        out = [ZH[p] for p in parts if ZH.get(p, '-') != '-'][-2:]
    if not out:
        out = [{'edit': '编辑', 'et': '编辑', 'image': '图片', 'img': '图片', 'iv': '图片'}.get(p, '') for p in parts]
    return ''.join(out[-3:]) or '查看'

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
            attrs.append('android:text="%s"' % escape(label(idn)))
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

# ---------- views a person taps or types in ----------
# Every view the code sets a click listener on (setOnClickListener, @ClickResponder) or reads typed
# text from, and whose text or image the code does not set, gets a word (or a placeholder image) and
# a tappable height; every EditText is at least a text line tall. Only elements still as this script
# wrote them are touched, so hand-made ones stay.
def code_of(c):
    pp = c.path[:-5] + '$$Processor.java'
    return c.src + '\n' + files.get(pp, '')

ID_EXPR = r'(?:R\.id\.(\w+)|"(\w+)")'
def var_id(text, pos, var):
    """The id the view in var was looked up by: its nearest assignment before pos, else any."""
    pat = r'\b%s\s*=\s*[^;]*?(?:findViewById|getView|findView|find)\(\s*(?:[\w.]+\s*,\s*)?%s' % (re.escape(var), ID_EXPR)
    ms = list(re.finditer(pat, text[:pos])) or list(re.finditer(pat, text))
    if ms:
        return ms[-1].group(1) or ms[-1].group(2)
    m = re.search(r'@(?:ViewBinding|ViewInject|BindView)\s*\([^)]*?%s[^)]*\)\s*(?:(?:public|protected|private|static|final)\s+)*[\w.<>]+\s+%s\s*[;=]' % (ID_EXPR, re.escape(var)), text)
    return (m.group(1) or m.group(2)) if m else None

def target_ids(text, call):
    """Ids of the views that text calls call (a regex of method names) on."""
    out = set()
    for m in re.finditer(r'\.(?:%s)\(' % call, text):
        before = text[max(0, m.start() - 200):m.start()].rstrip().rstrip(')').rstrip()
        f = re.search(r'findViewById\(\s*R\.id\.(\w+)\s*$', before)
        if f:
            out.add(f.group(1)); continue
        v = re.search(r'(\w+)(?:\(\))?$', before)
        if v and v.group(1) not in ('this', 'getView', 'super'):
            i = var_id(text, m.start(), v.group(1))
            if i:
                out.add(i)
    return out

def clicked_ids(text):
    out = target_ids(text, 'setOnClickListener')
    for a in re.findall(r'@(?:ClickResponder|ClickEvent|ClickHandler)\s*\(([^)]*)\)', text):
        out |= {x or y for x, y in re.findall(ID_EXPR, a)}
    return out

TAP = {}    # layout -> ids tapped
TYPED = {}  # layout -> ids read as typed text
SHOWN, TOGGLED = {}, {}  # layout -> ids the code makes visible / shows or hides
SET_TEXT, SET_IMAGE = set(), set()  # ids whose text / image some class sets (helpers such as NavigationBar too)
FILLED = set()  # groups the code adds views to
for c in classes.values():
    FILLED |= target_ids(c.src, r'addView|removeAllViews')
    SET_TEXT |= target_ids(c.src, r'setText')
    SET_IMAGE |= target_ids(c.src, r'setImage\w*|setBackground\w*|setCompoundDrawables\w*')
def own_layouts(c):
    """The layouts c's views live in: its only one, else the one it declares as its content."""
    ls = layouts_of(c)
    if len(ls) == 1:
        return ls
    t = code_of(c)
    own = set(re.findall(r'setContentView\(\s*R\.layout\.(\w+)', t)) | set(re.findall(r'layoutResource\([^)]*\)\s*\{[^}]*?R\.layout\.(\w+)', t))
    for a in re.findall(r'@(?:ContentView|ActivityLayout|ContentLayout)\s*\(([^)]*)\)', t):
        own |= {x or y for x, y in re.findall(r'R\.layout\.(\w+)|"(\w+)"', a)}
    return own & ls

for c in classes.values():
    if c.name.endswith('$$Processor'):
        continue
    ls = own_layouts(c)
    k = c; seen = 0; tap = set(); typed = set(); shown = set(); toggled = set()
    while k is not None and seen < 10:
        t = code_of(k)
        tap |= clicked_ids(t)
        typed |= target_ids(t, 'getText')
        shown |= target_ids(t, r'setVisibility(?=\(\s*(?:View\.)?(?:VISIBLE|0)\s*\))')
        toggled |= target_ids(t, 'setVisibility')
        k = superclass(k); seen += 1
    for l in ls:
        TAP.setdefault(l, set()).update(tap); TYPED.setdefault(l, set()).update(typed)
        SHOWN.setdefault(l, set()).update(shown); TOGGLED.setdefault(l, set()).update(toggled)

def base_of(tag, depth=0):
    """The Android class a layout tag stands for (own classes by what they extend)."""
    if '.' not in tag:
        return tag
    c = classes.get(tag)
    if c is None or not c.ext or depth > 12:
        return tag.split('.')[-1]
    return base_of(resolve(c, c.ext), depth + 1) if '.' in resolve(c, c.ext) else resolve(c, c.ext)

TEXTS = ('TextView', 'Button', 'CheckBox', 'RadioButton', 'ToggleButton', 'CheckedTextView', 'Chronometer')
IMAGES = ('ImageView', 'ImageButton')
GROUPS = ('LinearLayout', 'RelativeLayout', 'FrameLayout')
PLACEHOLDER = 'tap_placeholder'
HEAD = re.compile(r'<\?xml[^>]*>\n<[\w.]+ xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n'
                  r'    android:layout_height="match_parent"\n    android:orientation="vertical">\n\n')
GEN = re.compile(r'<([\w.]+)\n( {8})android:id="@\+id/(\w+)"\n\s+android:layout_width="match_parent"\n\s+android:layout_height="(1dp|wrap_content|0dp)"((?:\n\s+android:(?:layout_weight|text)="[^"]*")*) />')

def sweep(lay, m):
    tag, ind, idn, h, extra = m.groups()
    text = re.search(r'android:text="([^"]*)"', extra)
    if text and text.group(1) not in (escape(words(re.sub(r'^(btn|button)_|_(btn|button)$', '', idn))), escape(label(idn))):
        return m.group(0)  # a word put in by hand
    tapped = idn in TAP.get(lay, ()); typed = idn in TYPED.get(lay, ())
    base = base_of(tag)
    if base == 'View' and not (tapped or typed):
        return m.group(0)
    if base == 'View':
        image = idn in SET_IMAGE or re.search(r'(^|_)(iv|image|img|imageview|avatar|icon|pic|qr)(_|$)', idn)
        tag = base = 'EditText' if typed else 'ImageView' if image else 'TextView'
    edit = base.endswith('EditText') or base == 'RichTextEditor'
    if not (tapped or typed or edit or text):
        return m.group(0)
    word = escape(label(idn))
    attrs = ['android:id="@+id/%s"' % idn, 'android:layout_width="match_parent"']
    child = ''
    if base in GROUPS and tapped:
        attrs.append('android:layout_height="wrap_content"')
        # a group the code fills, or one holding a message (a chat bubble), takes no word of its own
        filled = idn in SET_TEXT or idn in FILLED or re.search(r'(^|_)(bubble|content|container)(_|$)', idn)
        child = '' if filled else '%s<TextView\n%s    android:layout_width="match_parent"\n%s    android:layout_height="wrap_content"\n%s    android:text="%s" />\n' % (ind, ind, ind, ind, word)
    else:
        attrs.append('android:layout_height="%s"' % ('wrap_content' if h == '1dp' or tapped else h))
        if h == '0dp' and not tapped:
            attrs.append('android:layout_weight="1"')
    if edit:
        if idn not in SET_TEXT:
            attrs.append('android:hint="%s"' % word)
    elif base in TEXTS or text:
        if idn not in SET_TEXT or text:
            attrs.append('android:text="%s"' % word)
        if base == 'ToggleButton':
            on, off = ('开启', '关闭') if 'switch' in idn else (word, word)
            attrs += ['android:textOn="%s"' % on, 'android:textOff="%s"' % off]
    elif base in IMAGES or base.endswith('ImageView'):
        attrs.append('android:contentDescription="%s"' % word)
        if idn not in SET_IMAGE:
            attrs.append('android:src="@drawable/%s"' % PLACEHOLDER)
        if tapped:
            attrs.append('android:minWidth="48dp"')
    if tapped:
        attrs.append('android:minHeight="48dp"')
    if child:
        return '<%s\n%s%s>\n%s%s</%s>' % (tag, ind, ('\n' + ind).join(attrs), child, ind[:-4], tag)
    return '<%s\n%s%s />' % (tag, ind, ('\n' + ind).join(attrs))

# A group the code shows or hides holds the tapped views named under it (its id and more, or for a
# group of buttons, ..._layout_btns, the ..._btn_... views of its stem), so they go with it; and a
# view given a word that the code makes visible (it shows it only in a branch) starts hidden.
TOP = re.compile(r'    <([\w.]+)\n        android:id="@\+id/(\w+)"((?:\n        android:[\w:]+="[^"]*")*)( />|>\n.*?\n    </\1>)\n\n?', re.S)

def group(lay, s):
    tops = {m.group(2): m for m in TOP.finditer(s)}
    for g, m in list(tops.items()):
        if g not in TOGGLED.get(lay, ()) or m.group(1) not in ('View',) + GROUPS or m.group(4) != ' />':
            continue
        stem = re.sub(r'(_layout)?_(btns|buttons)$', '', g)
        inner = [tops[i] for i in sorted(tops) if i != g and i in TAP.get(lay, ()) and
                 (i.startswith(g + '_') or stem != g and re.match(re.escape(stem) + r'_(btn|button)_', i))]
        if not inner:
            continue
        declared = {t for i, t, k in layout_views.get(lay, []) if i == g} - {None, 'android.view.View', 'android.view.ViewGroup'}
        tag = m.group(1) if declared else 'LinearLayout'
        attrs = re.sub(r'\n        android:layout_(height|weight)="[^"]*"', '', m.group(3))
        body = '\n'.join(re.sub(r'(?m)^(?=.)', '    ', x.group(0).rstrip('\n')) for x in inner)
        new = '    <%s\n        android:id="@+id/%s"%s\n        android:layout_height="wrap_content"\n        android:orientation="vertical">\n\n%s\n    </%s>\n\n' % (
            tag, g, attrs, body, tag)
        for x in inner:
            s = s.replace(x.group(0), '')
        s = s.replace(m.group(0), new)
    return s

def hide(lay, m):
    if m.group(2) not in SHOWN.get(lay, ()) or 'android:visibility' in m.group(3) or not re.search(r'android:(text|hint|src|minHeight)=', m.group(0)):
        return m.group(0)
    return m.group(0).replace(m.group(3), m.group(3) + '\n        android:visibility="gone"', 1)

swept = 0
for f in sorted(os.listdir(os.path.join(RES, 'layout'))):
    path = os.path.join(RES, 'layout', f)
    s = open(path, encoding='utf-8').read()
    if not HEAD.match(s):
        continue  # a layout made by hand
    o = s
    s = GEN.sub(lambda m: sweep(f[:-4], m), s)
    s = TOP.sub(lambda m: hide(f[:-4], m), group(f[:-4], s))
    if s != o:
        open(path, 'w', encoding='utf-8').write(s)
        swept += 1
if swept and not os.path.exists(os.path.join(RES, 'drawable', PLACEHOLDER + '.png')):
    png(os.path.join(RES, 'drawable', PLACEHOLDER + '.png'), [0x99, 0x99, 0x99])
print('layouts given words and tappable sizes', swept)
