/*
 * Parses and validates the JSON version manifest. Construction either yields all five fields or
 * throws, so any instance that exists has passed every check.
 */
package app.ui;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateManifest {
        public final int versionCode, minSupportedVersionCode;
        public final String versionName, apkUrl, sha256;

        public UpdateManifest(String json) throws IOException, URISyntaxException, JSONException {
            JSONObject j = new JSONObject(json);
            versionCode = j.getInt("version_code");
            minSupportedVersionCode = j.getInt("min_supported_version_code");
            versionName = j.getString("version_name");
            apkUrl = j.getString("apk_url");
            sha256 = j.getString("sha256");
            // A malformed URL throws URISyntaxException here, before any other rule is checked.
            URI uri = new URI(apkUrl);
            // Rejects version codes below 1 and a minimum above the version (minimum 3 with
            // version 2 fails). Also rejects an empty name, a sha256 that is not exactly 64 hex
            // characters, and a URL that is not https on this exact host. The URL must also have
            // no explicit port and no user info, and its path must end in .apk and lie under /app/
            // or match /novaview-digits.apk.
            if (versionCode < 1 || minSupportedVersionCode < 1 || minSupportedVersionCode > versionCode ||
                    versionName.isEmpty() || !sha256.matches("[a-fA-F0-9]{64}") ||
                    !"https".equals(uri.getScheme()) || !"novaview.example".equals(uri.getHost()) ||
                    uri.getPort() != -1 || uri.getUserInfo() != null ||
                    (!uri.getPath().startsWith("/app/") && !uri.getPath().matches("/novaview-[0-9.]+\\.apk")) ||
                    !uri.getPath().endsWith(".apk"))
                throw new IOException("Invalid update metadata");
        }
    }
