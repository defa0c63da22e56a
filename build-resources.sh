#!/usr/bin/env bash
# Compiles src/main/res with Debian's aapt2 into the resource package that Robolectric loads.
# Every id keeps the number that R.java gives it: the stable ids are derived from R.java here.
set -euo pipefail
cd "$(dirname "$0")"
out=target
mkdir -p "$out/test-classes/com/android/tools"

awk '/public static final class/ { type = $5 }
     type != "styleable" && /public static final int [A-Za-z_0-9]+ = [0-9]+;/ {
         sub(";", "", $7); printf "com.quanelor.quanelor:%s/%s = 0x%x\n", type, $5, $7 }' \
    src/main/java/com/quanelor/quanelor/R.java > "$out/stable-ids.txt"

rm -f "$out/res.zip"
aapt2 compile --dir src/main/res -o "$out/res.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --stable-ids "$out/stable-ids.txt" \
    -o "$out/resources.ap_" "$out/res.zip"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.quanelor.quanelor
EOF

# androidx.test:monitor is published only as an .aar: Robolectric needs its classes.jar
(cd "$out/monitor" && jar xf monitor.aar classes.jar)
