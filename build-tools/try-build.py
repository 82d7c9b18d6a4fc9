#!/usr/bin/env python3
"""build-tools/try-build.py REPO [REGEX ...]
Un-excludes every build-excludes.txt line whose path matches one of the REGEXes (all lines with --all),
then repeatedly compiles (the full `mvn compile`; when only Java fails, javac directly for every Java error) and re-excludes each
file that still fails, with its first error as the reason, until the build is green.
Prints what came in and what stayed out."""
import subprocess, re, os, sys, collections
repo=os.path.abspath(sys.argv[1]); os.chdir(repo)
pats=[re.compile(p) for p in sys.argv[2:] if p!='--all']
allin='--all' in sys.argv
subprocess.run('mvn -q -B generate-sources >/dev/null 2>&1',shell=True)
subprocess.run('mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null 2>&1',shell=True)
cp=open('target/cp.txt').read().strip()
def load():
    ex=collections.OrderedDict()
    for l in open('build-excludes.txt'):
        l=l.rstrip('\n')
        if l.strip(): ex[l.split('#')[0].strip()]=l
    return ex
def save(ex):
    open('build-excludes.txt','w').write('\n'.join(sorted(ex.values()))+'\n')
ex=load(); tried=[p for p in ex if allin or any(r.search(p) for r in pats)]
for p in tried: del ex[p]
save(ex)
def javac_round():
    files=[]
    for top in ('src/main/java','stubs','target/generated-r'):
        for root,_,fs in os.walk(top):
            for f in fs:
                if f.endswith('.java'):
                    full=os.path.join(root,f); rel=os.path.relpath(full,'src/main/java')
                    if top!='src/main/java' or rel not in ex: files.append(full)
    open('target/javac-files','w').write('\n'.join(files))
    subprocess.run('rm -rf target/javac-try; mkdir -p target/javac-try',shell=True)
    r=subprocess.run(['javac','-nowarn','-Xmaxerrs','100000','-proc:none','-encoding','UTF-8','-source','8','-target','8','-d','target/javac-try','-cp','target/kotlin-classes:target/aar-classes:'+cp,'@target/javac-files'],capture_output=True,text=True)
    return r
def parse_java(text):
    errs=collections.OrderedDict(); lines=text.split('\n'); other=[]
    for i,l in enumerate(lines):
        m=re.match(r'^(\S+?\.java):\d+: error: (.*)',l)
        if not m: continue
        path=m.group(1); msg=m.group(2)
        if msg.startswith('cannot find symbol'):
            for k in (1,2,3):
                if i+k<len(lines) and lines[i+k].strip().startswith('symbol:'):
                    msg='missing '+lines[i+k].strip()[7:].strip(); break
        if path.startswith('src/main/java/'):
            errs.setdefault(os.path.relpath(path,'src/main/java'),msg)
        else: other.append(l)
    return errs,other
for rnd in range(80):
    # the full build first: kotlinc reads every Java source, so its errors are the Kotlin files' own
    r=subprocess.run('mvn -B clean compile 2>&1',shell=True,capture_output=True,text=True); out=r.stdout
    if 'BUILD SUCCESS' in out: break
    kerrs=collections.OrderedDict()
    for l in out.split('\n'):
        m=re.search(r'\[java\] (\S+?\.kt):\d+:\d+: error: (.*)',l)
        if m: kerrs.setdefault(os.path.relpath(m.group(1),'target/src-built'),m.group(2))
    if kerrs:
        for p,m in kerrs.items(): ex[p]=f"{p}  # does not compile yet: {m[:110]}"
        save(ex); print('kotlin round',rnd,'re-excluded',len(kerrs)); continue
    # Kotlin built, so target/kotlin-classes is this file set's: javac alone lists every Java error
    r=javac_round(); errs,other=parse_java(r.stderr)
    if other: print('ERRORS OUTSIDE src/main/java (stubs?):'); print('\n'.join(other[:40])); sys.exit(1)
    if not errs:
        for l in out.split('\n'):
            m=re.match(r'^\[ERROR\] '+re.escape(repo)+r'/target/src-built/(\S+?\.java):\[\d+,\d+\] (.*)',l)
            if m and os.path.exists('src/main/java/'+m.group(1)): errs.setdefault(m.group(1),m.group(2))
    if errs:
        for p,m in errs.items(): ex[p]=f"{p}  # does not compile yet: {m[:110]}"
        save(ex); print('javac round',rnd,'re-excluded',len(errs)); continue
    print('mvn compile failed, not on a file of src/main/java:'); print('\n'.join([l for l in out.split('\n') if 'ERROR' in l or 'error' in l][:60])); sys.exit(1)
now=load()
came=[p for p in tried if p not in now]; stayed=[now[p] for p in tried if p in now]
print(f'IN ({len(came)}):'); print('\n'.join(came)); print(f'STILL OUT ({len(stayed)}):'); print('\n'.join(stayed))
