#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <target>/aars, puts their classes in <target>/classes, and makes R.java
# (the app's and each library's) and the resources apk that Robolectric loads, with Debian's aapt.
# Called by the Maven build with its target directory.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$target/test-classes/com/android/tools"

res_args=(-S "$root/src/main/res")
packages=()
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}
    unzip -q -o "$file" -d "$aar"
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    [ -d "$aar/res" ] || continue
    # What this aapt (Android 10) rejects in newer library resources
    find "$aar/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
        -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    find "$aar/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done

# flexible-adapter 5.1.0 is served as Java 21 class files (major version 65) whose code uses nothing past Java 8:
# class files newer than this build's Java 17 are marked as Java 17 ones, so that javac and the JVM read them.
python3 - "$target/classes" <<'EOF'
import os, sys
for folder, _, names in os.walk(sys.argv[1]):
    for name in (n for n in names if n.endswith(".class")):
        with open(os.path.join(folder, name), "r+b") as file:
            head = file.read(8)
            if head[:4] == b"\xca\xfe\xba\xbe" and int.from_bytes(head[6:8], "big") > 61:
                file.seek(6)
                file.write((61).to_bytes(2, "big"))
EOF

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=fr.pelvero.android.freshrss
EOF
