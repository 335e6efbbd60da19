#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied to target/aar on the class path (test-scoped ones
# on the test class path only), then links the app's resources with theirs using Debian's aapt:
# target/app.ap_ for Robolectric and R.java for the app and each library package.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-res $t/generated-sources/r
mkdir -p $t/aar-res $t/classes $t/test-classes $t/generated-sources/r
res=(-S src/main/res) packages=()
for aar in $t/aar/*/*.aar; do
  dir=$t/aar-res/$(basename "$aar" .aar)
  unzip -qqo "$aar" -d "$dir"
  out=$t/classes; [[ $aar == $t/aar/test/* ]] && out=$t/test-classes
  [ ! -f "$dir/classes.jar" ] || unzip -qqo "$dir/classes.jar" -d $out
  [[ $out == $t/classes && -d $dir/res ]] || continue
  res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
# aapt v1 rejects three constructs in these libraries' resources: rewrite them in the copies.
find $t/aar-res -path '*/res/*' -name '*.xml' -exec sed -i -E \
  -e 's/<id name=("[^"]*")/<item type="id" name=\1/g' \
  -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
  -e 's/"@id\//"@+id\//g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/app.ap_ \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
