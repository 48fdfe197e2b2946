/*
 * Stores user-added radio stations in a private app file and builds the station lists shown in a
 * TableLayout. Each station is one line: name, location and URL joined by the literal text
 * <separator>. Every write rewrites the whole file from the lines that loadStoredData read back,
 * so adding or deleting means read all, filter, then write all. The station screen list puts the
 * stored stations first and a fixed built-in set after them. The array it returns is the input
 * that radioListSearch later filters.
 */
package com.example.streamradionew;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DataManager{

	/**
	 * The context opens the file and builds the list elements. fileName names a file in the app's
	 * private storage that every read and write here shares.
	 */
	private Context context;
	private String fileName;

	public DataManager(Context context,String fileName){
		this.context=context;
		this.fileName=fileName;
	}

	/**
	 * Saves a station and replaces any stored one with the same name. With no readable file, the
	 * first addRadio writes only the new entry. The reload then returns that single line, and the
	 * second addRadio drops it as a same-name match and writes the entry again, so the file still
	 * holds one line.
	 */
	public void addNewRadio(String radioListName, String location,String URL){
		// loadStoredData returns null when the file can't be read, such as before the first save;
		// the entry is then written to a new file first.
		if(loadStoredData()==null){
			addRadio(radioListName, location, URL, new ArrayList<String>());
		}

		addRadio(radioListName, location, URL, loadStoredData());

	}

	/**
	 * Rewrites the file as every old line whose first field differs from radioListName, each
	 * followed by a newline, and then the new entry with no trailing newline. It returns true only
	 * if the write and close both finish; any exception gives false.
	 */
	public boolean addRadio(String radioListName, String location,String URL,ArrayList<String> oldLines){

		boolean returnValue=false;

		try{

			String oldText="";
			// Opening with MODE_PRIVATE empties the file, so oldLines must already hold the
			// content that was read before this call.
			FileOutputStream fOut= context.openFileOutput(fileName, Context.MODE_PRIVATE);

			// keep every stored line except an older entry with the same name
			for(String line:oldLines){
				// A line with no separator splits into one field, so part[0] is the whole line and
				// the name comparison still works.
				String[] part = line.split("<separator>");
                if(part[0].equals(radioListName)) {
					System.out.println("Egyezik");
                }else{
					oldText+=line+"\n";
				}
			}

			oldText+=radioListName+"<separator>"+location+"<separator>"+URL;
			fOut.write(oldText.getBytes());
			fOut.close();
			returnValue=true;
		}catch(Exception e){
			e.getMessage();
		}
		return returnValue;
	}

	/**
	 * Removes every line whose first field equals radioListName and returns whether the rewrite
	 * finished. Each kept line gets a newline except the list's last line. Deleting C from A, B, C
	 * writes A, a newline, B and a newline, which loadStoredData reads back as just A and B.
	 */
	public boolean deleteExistingData(String radioListName){

		boolean returnValue=false;

		try{
			// This is read before openFileOutput below, because that call empties the file.
			ArrayList<String> oldLines = this.loadStoredData();

			String oldText="";
			FileOutputStream fOut= context.openFileOutput(fileName, Context.MODE_PRIVATE);

			for(int i=0;i<oldLines.size();i++){
				String part[] = oldLines.get(i).split("<separator>");

				if (!part[0].equals(radioListName) && i<oldLines.size()-1){
					oldText+=oldLines.get(i)+"\n";
				}else if(!part[0].equals(radioListName) && i==oldLines.size()-1){
					oldText+=oldLines.get(i);
				}
			}

			fOut.write(oldText.getBytes());
			fOut.close();
			returnValue=true;
		}catch(Exception e){
			e.getMessage();
			returnValue=false;

		}


		return returnValue;
	}

	/**
	 * Returns the file's lines in order, or an empty list for an empty file. It returns null when
	 * opening or reading throws, and addNewRadio uses that null to detect an unreadable file.
	 */
	public ArrayList<String> loadStoredData(){

		ArrayList<String> lineList = new ArrayList<String>();
		try{

			BufferedReader br = new BufferedReader(new InputStreamReader(context.openFileInput(fileName)));

			String line;

			while ((line = br.readLine()) != null) {
				lineList.add(line);
			}

			br.close();

			return lineList;
		}catch(Exception e){
			e.getMessage();

		}
		return null;
	}

	/**
	 * Appends each stored station to radioList and its name to userRadios. Only the first three
	 * fields of a line are used, and any later fields are ignored. Stored stations get the extra
	 * true argument, which the built-in stations omit.
	 */
	public void loadStoredRadioStations(ArrayList<RadioListElement> radioList,ArrayList<String> userRadios){
		BufferedReader br;
		try {
			br = new BufferedReader(new InputStreamReader(context.openFileInput(fileName)));
			String line;
			// removeAll with the list itself as the argument empties it. This runs only after the
			// file opens, so if opening throws, both lists keep their old contents.
			userRadios.removeAll(userRadios);
			while ((line = br.readLine()) != null) {
				// process the line
				String[] data = line.split("<separator>");
				System.out.println(line);
				// a line with fewer than three fields is skipped, and the lines after it still load
				if(data.length<3) continue;
				userRadios.add(data[0]);
				radioList.add(new RadioListElement(context,data[0], data[1], data[2],true));
			}
			br.close();
		} catch (Exception e) {
			e.getMessage();
		}
	}

	public ArrayList<RadioListElement> createRadioListForRadioScreen(TableLayout UIRadioList,ArrayList<String> userRadios,TextView radioListName,TextView radioListLocation){
		// Stored stations are read through MainActivity's DataManager rather than this instance,
		// so the file used is the one that manager was built with.
		ArrayList<RadioListElement> radioArray=new ArrayList<RadioListElement>();


		//load stored radios
		MainActivity.getDataManager().loadStoredRadioStations(radioArray, userRadios);

		radioArray.add(new RadioListElement(context,"Peace FM","FM 104.3","http://192.240.105.138:8016/;stream.mp3"));
		radioArray.add(new RadioListElement(context,"Okay FM 101.7","FM 101.7","http://192.240.105.138:8012/;stream.mp3"));
		radioArray.add(new RadioListElement(context,"Metro 94.1 FM","FM 94.1","http://s8.voscast.com:9376/"));
		radioArray.add(new RadioListElement(context,"Radio Gold 90.5","FM 90.5","http://198.27.83.198:5194/"));
		radioArray.add(new RadioListElement(context,"Otec FM","FM 102.9","http://s2.free-shoutcast.com:18158/"));
		radioArray.add(new RadioListElement(context,"Happy 98.9 FM","FM 98.9","http://69.197.169.178:15010/"));
		radioArray.add(new RadioListElement(context,"Hello FM 101.3","FM 101.3","http://192.240.105.138:8026/"));
		radioArray.add(new RadioListElement(context,"Living Word Radio","Online","http://192.240.105.138:8018/"));
		radioArray.add(new RadioListElement(context,"Hot Digital Radio","Online","http://str01.hotdigitalradio.com:8002/stream.mp3"));
		radioArray.add(new RadioListElement(context,"GBC Uniiq FM","FM 95.7","http://192.240.105.138:8112/"));
		radioArray.add(new RadioListElement(context,"Ghana Islamic Radio","Online","http://192.240.102.131:7630/"));
		radioArray.add(new RadioListElement(context,"Melody FM","FM 91.1","http://192.240.105.138:8038/"));
		radioArray.add(new RadioListElement(context,"Kapital 971","FM 97.1","http://kapitalfm2.primcast.com:7958/"));
		radioArray.add(new RadioListElement(context,"Citi FM 97.3","FM 97.3","http://citifm.primcast.com:4854/"));
		radioArray.add(new RadioListElement(context,"Joy 99.7FM","FM 99.7","http://stream.zenolive.com/8enfxtt4wewtv"));
		radioArray.add(new RadioListElement(context,"GhanaWaves Radio","Online","http://listen.shoutcast.com/GhanaWavesRadi"));
		radioArray.add(new RadioListElement(context,"Ultimate 106.9 FM","FM 106.9","http://st2.zenorad.io:15454/"));
		radioArray.add(new RadioListElement(context,"Oman FM 107.1","FM 107.1","http://s5.myradiostream.com:3702/"));
		radioArray.add(new RadioListElement(context,"Sikka 89.5 FM","FM 89.5","http://stream-host.example:5394/stream"));
		radioArray.add(new RadioListElement(context,"Ghana Music Radio","Online","http://streaming.radio.co/s92f890821/listen"));
		radioArray.add(new RadioListElement(context,"Akomapa FM","FM 89.3","http://mounthoreb1.primcast.com:8210/"));
		radioArray.add(new RadioListElement(context,"Ghana Wish Radio","Online","http://s10.voscast.com:9754/"));
		radioArray.add(new RadioListElement(context,"Vision1 Fm 93.5","FM 93.5","http://radio.yaservers.com:9964/"));
		radioArray.add(new RadioListElement(context,"Ark FM","FM 107.1","http://38.96.148.138:6342/"));
		radioArray.add(new RadioListElement(context,"Suncity Radio 97.1","FM 97.1","http://192.240.102.4:8955/"));
		radioArray.add(new RadioListElement(context,"AudioJuice","Online","http://50.7.53.2/chillout_hifi"));
		radioArray.add(new RadioListElement(context,"Focus FM 94.3","FM 94.3","http://108.178.13.122:8152/"));
		radioArray.add(new RadioListElement(context,"Alive FM","Online","http://s10.voscast.com:7642/"));
		radioArray.add(new RadioListElement(context,"Agoo 96.9 FM","FM 96.9","http://st2.zenorad.io:15542/"));
		radioArray.add(new RadioListElement(context,"Ability OFM Radio","Online","http://http.yourmuze.com/ofmtv/ability.mp3"));
		radioArray.add(new RadioListElement(context,"Asem Radio","Online","http://92.48.231.65/asemradio"));
		radioArray.add(new RadioListElement(context,"Adom FM","FM 106.3","http://stream.zenolive.com/c342hbt4wewtv"));
		radioArray.add(new RadioListElement(context,"Nhyira 104.5 FM","FM 104.5","http://stream.zenolive.com/nzcnnfe6kewtv/"));
		radioArray.add(new RadioListElement(context,"Truth4Life Radio","Online","http://s2.voscast.com:8384/"));
		radioArray.add(new RadioListElement(context,"Hedjorle Radio","Online","http://192.240.105.138:8064/"));
		radioArray.add(new RadioListElement(context,"Asempa 94.7FM","FM 94.7","http://stream.zenolive.com/esqh40m4wewtv"));
		radioArray.add(new RadioListElement(context,"Ahomka FM 99.5","FM 99.5","http://192.240.105.138:8058/"));
		radioArray.add(new RadioListElement(context,"AudioJuice-Euro Dance","Online","http://50.7.53.2/dance_hifi"));
		radioArray.add(new RadioListElement(context,"Theovision Radio","Online","http://theovision.streamon.fm:8000/TheoVision-24k.aac"));
		radioArray.add(new RadioListElement(context,"Wagoods Radio","Online","http://s3.voscast.com:7666/"));
		radioArray.add(new RadioListElement(context,"Rogim Radio","Online","http://174.142.215.249:9974/"));
		radioArray.add(new RadioListElement(context,"Montie 100.1 FM","FM 100.1","http://192.184.9.158:8333/"));
		radioArray.add(new RadioListElement(context,"iga Radio","Online","http://igaradio.primcast.com:6496/"));
		radioArray.add(new RadioListElement(context,"Kyzz FM","FM 87.9","http://sc1.spacialnet.com:35246/"));
		radioArray.add(new RadioListElement(context,"Melody 91.1 FM","FM 91.1","http://192.240.105.138:8038/"));

		// Old rows are removed before RadioList adds the new set, so repeated calls don't stack
		// rows.
		UIRadioList.removeAllViews();
		RadioList radioList=new RadioList(context,radioArray,UIRadioList);
		radioList.addRadioStations(radioListName, radioListLocation);

		return radioArray;
	}

	/**
	 * Shows only the elements whose lowercased name or frequency contains search. search is
	 * compared as given, so it must be lowercase to match; for example, fm matches Peace FM. An
	 * empty search keeps every element.
	 */
	public void radioListSearch(TableLayout UIRadioList,TextView radioListName,TextView radioListLocation,String search,ArrayList<RadioListElement> radiosArray){
		ArrayList<RadioListElement> radioArray=new ArrayList<RadioListElement>();

		for(RadioListElement e:radiosArray){
			if(e.getName().toLowerCase().contains(search) || e.getFrequency().toLowerCase().contains(search)){
				radioArray.add(e);
			}
		}

		// The filtered set replaces the table rows, but radiosArray is left unchanged, so each
		// search starts again from all stations.
		UIRadioList.removeAllViews();
		RadioList radioList=new RadioList(context,radioArray,UIRadioList);
		radioList.addRadioStations(radioListName, radioListLocation);
	}
}
