#!/usr/bin/env bash
# Run by Maven before compiling (generate-sources): unpacks the AARs that copy-dependencies put
# in target/aars, brings Bootstrap and jQuery from the npm registry into the assets, and makes
# every R class and the resource table with one aapt call (../shared/android-build.md).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/assets" "$T/npm"

# AARs: classes.jar on the class path, res/ to aapt; the test-only ones reach test-classes alone.
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-unpacked/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  case "$name" in
    monitor-*|espresso-*) out="$T/test-classes"; test_only=1 ;;
    *) out="$T/classes"; test_only=0 ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$out"
  if [ "$test_only" = 0 ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # androidx.cardview keeps the R.java of the first commit, with ids pinned in public.xml.
    [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
  fi
done

# Assets: the project's own, then Bootstrap 3.4.1 (with jQuery) and 4.5.3 from npm.
cp -r src/main/assets/. "$T/assets/"
fetch() { # npm package@version -> unpacked folder
  local dir="$T/npm/$1"
  if [ ! -d "$dir/package" ]; then
    mkdir -p "$dir" && (cd "$dir" && npm pack --silent "$1" >/dev/null && tar xzf ./*.tgz)
  fi
  echo "$dir/package"
}
for v in 3.4.1 4.5.3; do
  b=$(fetch "bootstrap@$v")
  mkdir -p "$T/assets/bootstrap/$v/css" "$T/assets/bootstrap/$v/js"
  cp "$b/dist/css/bootstrap.min.css" "$T/assets/bootstrap/$v/css/"
  cp "$b/dist/js/bootstrap.min.js" "$T/assets/bootstrap/$v/js/"
done
cp "$(fetch jquery@3.5.1)/dist/jquery.min.js" "$T/assets/bootstrap/3.4.1/js/"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A "$T/assets" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.mg.eutelsatfrequencylist
EOF
