#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, then compiles the resources with Debian's aapt:
# R for the app and every package that imports or loads its own R, R2 for the ButterKnife library
# packages, and the resource apk plus test_config.properties that Robolectric reads (binary mode).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$FW" ] || { echo "aapt.sh: $FW missing (apt-get install aapt android-framework-res)"; exit 1; }

res=() extra=()
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar) d="$T/aar/$n"
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; python3 -m zipfile -e "$f" "$d"; touch "$d/.done"
  fi
  if [ -s "$d/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    [ -d "$d/res" ] && res+=(-S "$d/res")
  fi
done

own=com.velralio.android.specialhouse
extra+=("$own" "$own.customer" "$own.order" "$own.message" "$own.dialog" "$own.customview" "$own.share"
        com.velralio.android.youfang.mvp com.galdeto.netspot)
gen="$T/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$T/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I "$FW" -J "$gen" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -F "$T/aapt/resources.ap_"

# R2: ButterKnife's library-module copy of R, for the order and message packages
for p in order message; do
  d="$gen/com/velralio/android/specialhouse/$p"
  sed 's/\bclass R\b/class R2/' "$d/R.java" > "$d/R2.java"
done

# R classes go straight to the class output: the checked-in specialhouse/R.java stays out of the build,
# and a compiler exclude would match the generated one too
# and ids are inlined where classes use them: new ids recompile everything
sum=$(cat $(find "$gen" -name '*.java' | sort) | md5sum)
[ "$sum" = "$(cat "$T/aapt/r.md5" 2>/dev/null)" ] || { rm -rf "$T/classes"; echo "$sum" > "$T/aapt/r.md5"; }
mkdir -p "$T/classes"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -d "$T/classes" $(find "$gen" -name '*.java') 2>&1 | grep -v '^warning\|^1 warning\|^Note:' || true

cfg="$T/generated-test-resources/aapt/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.velralio.android.youfang
PROPS
