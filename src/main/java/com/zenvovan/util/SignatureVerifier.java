/*
 * Computes a fingerprint of the app's signing certificate. It reads the first package signature
 * from PackageManager, parses it with the certificate type named in ProjectSettings, digests the
 * encoded certificate with the named algorithm and formats the bytes as colon-separated uppercase
 * hex. The work runs once, in the constructor, when the lazily created singleton is first
 * requested.
 */
package com.zenvovan.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.zenvovan.constant.ProjectSettings;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureVerifier {

	private static SignatureVerifier instance;
	private Context context;
	
	private final String digestAlgorithm;
	private final String certificateType;
	
	private SignatureVerifier(Context context) {
		String secretOne = ProjectSettings.secretOne;
        String secretTwo = ProjectSettings.secretTwo;
        digestAlgorithm = ProjectSettings.digestAlgorithm;
        certificateType = ProjectSettings.certificateType;
		this.context = context;
		// Removing the colons leaves plain hex with two characters per byte, so the first 16
		// characters cover the first eight digest bytes.
		String secretKey = computeSignatureHash()
				.replace(":", "")
				.substring(0,16);

        byte[] bytes = secretKey.getBytes();
	}
	
	/**
	 * Integer.toHexString sign-extends negative bytes, so (byte)0xAB gives "ffffffab"; keeping the
	 * last two characters yields "AB", and a single digit such as "5" is padded to "05".
	 */
	private String toHex(byte[] array) {
		StringBuilder sb = new StringBuilder(array.length * 2);
		for (int i = 0; i < array.length; i++) {
			String h = Integer.toHexString(array[i]);
			int l = h.length();
			if (l == 1)
				h = "0" + h;
			if (l > 2)
				h = h.substring(l - 2, l);
			sb.append(h.toUpperCase());
			if (i < (array.length - 1))
				sb.append(':');
		}
		return sb.toString();
	}
	
	private String computeSignatureHash() {
		String hashString = null;
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		int flags = PackageManager.GET_SIGNATURES;
		PackageInfo packageInfo = null;
		
		try {
			packageInfo = pm.getPackageInfo(packageName, flags);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		Signature[] signatures = packageInfo.signatures;
		byte[] cert = signatures[0].toByteArray();
		InputStream input = new ByteArrayInputStream(cert);
		CertificateFactory cf = null;
		
		try {
			cf = CertificateFactory.getInstance(certificateType);
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		X509Certificate c = null;
		try {
			c = (X509Certificate) cf.generateCertificate(input);
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		
		try {
			MessageDigest md = null;
			
			md = MessageDigest.getInstance(digestAlgorithm);
			byte[] publicKey = md.digest(c.getEncoded());
			hashString = toHex(publicKey);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (CertificateEncodingException e) {
			e.printStackTrace();
		}
		
		return hashString;
	}
	
	/**
	 * Not synchronized; the context from the first call is kept, and later arguments are ignored.
	 */
	public static SignatureVerifier getInstance(Context context) {
		if (instance == null)
			instance = new SignatureVerifier(context);
		return instance;
	}
	
	
	
}
