#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res for aapt) and makes R with Debian's aapt.
set -e
t=target
for kind in main test; do
  out=$t/classes; [ $kind = test ] && out=$t/test-classes
  mkdir -p $out
  for f in $t/aar-$kind/*.aar; do
    [ -e "$f" ] || continue
    d=$t/aar/$(basename "$f" .aar)
    mkdir -p "$d" && unzip -qo "$f" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out -x 'META-INF/*' 2>/dev/null || true
  done
done
res=""; pkgs="com.taltarix.android.base:com.taltarix.android.picturepreview:com.example.bht.lineroominspection:tw.pelrolio.android.inspectionplan:tw.pelrolio.android.thvisitor"
for d in $t/aar/*; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -d "$d/res" ] && [ -n "$p" ] && pkgs="$pkgs:$p"
done
# the build flavour, from the Maven property version.type
mkdir -p $t/generated-res/values $t/generated-sources/r
printf '<resources><string name="VERSION_TYPE">%s</string></resources>\n' "${VERSION_TYPE:-mj}" > $t/generated-res/values/version_type.xml
aapt package -f -m --auto-add-overlay -A src/main/assets -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -S $t/generated-res $res \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ --extra-packages "$pkgs"
