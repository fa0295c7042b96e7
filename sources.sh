# Copies the sources that are in the build (src/main/java and stubs/java, less the patterns
# in build-excludes.txt) to target/src, which both the Kotlin and the Java compiler read.
set -e
rm -rf target/src
mkdir -p target/src
pats=$(grep -v '^\s*#' build-excludes.txt | grep -v '^\s*$' || true)
python3 - "$pats" <<'PY'
import fnmatch, os, shutil, sys
pats = sys.argv[1].split()
for root in ("src/main/java", "stubs/java"):
    for d, _, files in os.walk(root):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), root)
            if any(fnmatch.fnmatch(rel, p) for p in pats):
                continue
            os.makedirs(os.path.join("target/src", os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(d, f), os.path.join("target/src", rel))
PY
