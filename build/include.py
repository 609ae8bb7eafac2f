#!/usr/bin/env python3
"""Recomputes the compiler's <excludes> in pom.xml: every file that compiles together with what it
needs is brought into the build; the rest (and the second copies listed in build/second-copies.txt,
which stay out for good) is excluded again, a folder at a time where the whole folder is out.
Run from the project root after `mvn generate-sources` (needs target/cp.txt, see build/check.sh)."""
import os,re,subprocess,sys,fnmatch,shutil
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
shutil.rmtree('target/classes/me', ignore_errors=True)
pom=open('pom.xml').read()
ex=re.findall(r'<exclude>([^<]+)</exclude>',pom)
keep=[e for e in ex if not e.startswith('me/') and not e.startswith('com/')]  # server/** etc
pats=[e for e in ex if e not in keep]
allf=[]
for d,_,fs in os.walk('src/main/java'):
    for f in fs:
        if f.endswith('.java'): allf.append(os.path.relpath(os.path.join(d,f),'src/main/java'))
def exd(f,pats):
    for p in pats:
        if p.endswith('/*.java'):
            if os.path.dirname(f)==p[:-7]: return True
        elif p.replace('??','$$')==f: return True
    return False
never=set(l.strip().replace('src/main/java/','') for l in open('build/second-copies.txt') if l.strip() and not l.startswith('#'))
exfiles=[f for f in allf if exd(f,pats)]
print('excluded now',len(exfiles))
cp=open('target/cp.txt').read().strip().split(':')
CP=':'.join([c for c in cp if not c.endswith('.aar') and 'android-all' not in c]+['target/classes']+[c for c in cp if 'android-all' in c])
def javac(files, sourcepath, implicit_none):
    open('target/inc_list','w').write('\n'.join('src/main/java/'+f for f in files)+'\n')
    stubs=[os.path.join(d,f) for d,_,fs in os.walk('stubs') if not d.startswith('stubs/server') for f in fs if f.endswith('.java')]
    r=[os.path.join(d,f) for d,_,fs in os.walk('target/generated-sources/r') for f in fs if f.endswith('.java')]
    open('target/inc_list','a').write('\n'.join(stubs+r)+'\n')
    args=['javac','-J-Xmx8g','-XDshould-stop.ifError=FLOW','-nowarn','-encoding','UTF-8','-Xmaxerrs','100000','-d','target/inc_out','-cp',CP,'-sourcepath',sourcepath]
    if implicit_none: args.append('-implicit:none')
    out=subprocess.run(args+['@target/inc_list'],capture_output=True,text=True).stderr
    bad=set()
    for m in re.finditer(r'^src/main/java/(\S+?\.java):\d+: error',out,re.M): bad.add(m.group(1))
    return bad,out
# candidates: excluded files with 0 errors given the full tree
bad,_=javac(exfiles,'src/main/java:stubs:target/generated-sources/r',True)
cand=set(f for f in exfiles if f not in bad and not any(f.startswith(n) for n in never))
print('candidates',len(cand))
included=set(f for f in allf if not exd(f,pats) and not any(f.startswith(n) for n in never))|cand
for it in range(30):
    bad,out=javac(sorted(included),'target/generated-sources/r',False)
    bad&=included
    if not bad: break
    print('iter',it,'dropping',len(bad))
    included-=bad
newly=included-set(f for f in allf if not exd(f,pats))
print('newly included',len(newly))
# rewrite excludes: per dir: all out -> dir glob; some out -> per-file
out_files=sorted(set(allf)-included)
dirs={}
for f in out_files: dirs.setdefault(os.path.dirname(f),[]).append(f)
lines=[]
for d in sorted(dirs):
    total=[f for f in allf if os.path.dirname(f)==d]
    if len(dirs[d])==len(total): lines.append(d+'/*.java')
    else: lines+=sorted(x.replace('$$','??') for x in dirs[d])
new='\n'.join('            <exclude>%s</exclude>'%l for l in keep+lines)
pom2=re.sub(r'(<excludes>\n)(?:\s*<exclude>[^<]+</exclude>\n)+',lambda m: m.group(1)+new+'\n',pom,count=1)
open('pom.xml','w').write(pom2)
