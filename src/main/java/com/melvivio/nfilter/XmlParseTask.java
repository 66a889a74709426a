/*
 * AsyncTask that fetches XML from the URL in its first parameter, parses it with SAX into an
 * XmlValueHandler and returns the handler's text, which getResult also exposes. With no parameters
 * it returns an empty string at once. Any exception is logged, leaves the return value empty and
 * sets the stored result to empty. The other lifecycle methods only call their super versions.
 */
package com.melvivio.nfilter;

import android.os.AsyncTask;

import com.melvivio.nfilter.util.NFilterLOG;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class XmlParseTask extends AsyncTask<String, Integer, String> {
	private String result; // 서버 쓰레드를 실행하고 받은 Result 값을 받는 String 변수

	private int readTimeout = 300000; // 5 분

	public XmlParseTask() {

	}

	public String getResult() {
		return result;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	public String doInBackground(String... params) {
		String res = "";

		if(params.length==0)
			return res;

		String url = params[0];

		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp;
			sp = spf.newSAXParser();

			XMLReader xr = sp.getXMLReader();
			// 외부 엔티티 처리 비활성화
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// With both features off, the parser does not load external general or parameter
			// entities.
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			XmlValueHandler handler = new XmlValueHandler();

			xr.setContentHandler(handler);
			HttpFetcher fetcher = new HttpFetcher();

			fetcher.setTimeout(readTimeout);

			xr.parse(new InputSource(fetcher.fetchStream(url)));
			// getText is read twice: once for the stored result and once for the returned value.
			setResult(handler.getText());

			res = handler.getText().toString();

		} catch (SecurityException e) {
			NFilterLOG.log(NSaferCrypto.xorDecodeString(""), FileStore.decodeString("") + e);
			setResult("");
		} catch (Exception e) {
			NFilterLOG.log(NSaferCrypto.xorDecodeString(""), FileStore.decodeString("") + e);
			setResult("");
		}
		NFilterLOG.log(NSaferCrypto.xorDecodeString(""), FileStore.decodeString("") + res);

		return res;
	}

	@Override
	public void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
	}

	/**
	 * 결과값 설정
	 *
	 * @param result
	 */
	public void setResult(String result) {
		this.result = result;
	}
}
