#!/usr/bin/env bash
# Resource step of the build (called by pom.xml at generate-sources):
# unpacks each AAR (classes into target/aar-classes, res and R.txt beside), patches the copies of
# their res for Debian's aapt 1, compiles the app's and the libraries' res with aapt into one
# .ap_ and R for the app's four R packages, then writes each library's R from its R.txt with
# the merged ids.
set -euo pipefail
base=$1; target=$2; pkg=$3
aars=$target/aars; unpacked=$target/aar; gen=$target/generated-r
classes=$target/aar-classes
framework=/usr/share/android-framework-res/framework-res.apk
extra=com.byteww.llqql:com.valtaza.mobile.library:com.valtaza.common
mkdir -p "$unpacked" "$classes" "$gen"

resdirs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
      # aapt 1: <id name=".."/> and format= on android: attrs in declare-styleable
      find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        -e 's/<id name="([^"]*)"( *)\/>/<item type="id" name="\1"\2\/>/g' \
        -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g'
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
done

# every id named in any res dir, so that a forward @id/x resolves
idsdir=$target/ids-res/values; mkdir -p "$idsdir"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$base/src/main/res" "$unpacked"/*/res 2>/dev/null \
    | sed -E 's/@\+?id\///' | sort -u | sed 's/.*/    <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$idsdir/ids.xml"

rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${resdirs[@]}" -S "$target/ids-res" "${assets[@]}" \
  --extra-packages "$extra" -J "$gen" -F "$target/app.ap_" --output-text-symbols "$target"

# each library's R, its names with the merged values
for dir in "$unpacked"/*/; do
  [ -s "$dir/R.txt" ] || continue
  lpkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$lpkg" ] || continue
  case ":$pkg:$extra:" in *":$lpkg:"*) continue;; esac
  out=$gen/${lpkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  awk -v pkg="$lpkg" '
    FNR == NR { key = $2 " " $3; line[key] = $0; next }
    { key = $2 " " $3; if (!(key in line)) next; split(line[key], f, " ")
      t = f[2]; if (!(t in seen)) { seen[t] = 1; order[++n] = t }
      v = line[key]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      if (f[1] == "int[]") { gsub(/[{}]/, "", v); decl[t] = decl[t] "    public static int[] " f[3] " = { " v " };\n" }
      else decl[t] = decl[t] "    public static int " f[3] " = " v ";\n" }
    END { print "package " pkg ";\npublic final class R {"
      for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" decl[order[i]] "  }"
      print "}" }' "$target/R.txt" "$dir/R.txt" > "$out"
done
