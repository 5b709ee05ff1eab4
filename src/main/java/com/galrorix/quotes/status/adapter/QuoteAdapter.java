/*
 * Binds a shared list of StatusItem quotes to list rows and lets the user restyle, share, copy and
 * favourite them. getView picks one of three row layouts from MainActivity's static mode flags,
 * and reads text size, colour and typeface from static MainActivity fields. The colour, size and
 * font dialogs write those fields, style the last-bound message view and call notifyDataSetChanged
 * so every row is rebuilt. Favourite toggles go through DatabaseHelper and also update the
 * in-memory item. QuoteFilter does a case-insensitive text search over allQuotes and swaps the
 * result into the static quotes list that getCount, getItem and getView read.
 */
package com.galrorix.quotes.status.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galrorix.quotes.status.FontScanner;
import com.galrorix.quotes.status.Main2Activity;
import com.galrorix.quotes.status.MainActivity;
import com.galrorix.quotes.status.R;
import com.galrorix.quotes.status.database.DatabaseHelper;
import com.galrorix.quotes.status.model.StatusItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuoteAdapter extends BaseAdapter implements Filterable{

	Context context;
	 /**
	  * Static, so the filter's publishResults replaces the list that every QuoteAdapter instance
	  * reads.
	  */
	 public static ArrayList<StatusItem> quotes;
	
    /**
     * Reassigned from MainActivity.database on every getView call before any favourite click
     * handler can use it.
     */
    public static DatabaseHelper dbHelper;
   
    public static AdView adView;
	CheckBox favoriteCheckBox=null;
	/**
	 * Overwritten on every getView call, so it holds the message view of the row built last; the
	 * style dialogs apply their change to that view before the full rebuild.
	 */
	TextView messageView=null;
	Button fontSizeButton=null;
	Button fontColorButton=null;
	Button fontTypeButton=null;
    Button whatsAppButton;
    Button copyButton;
    ArrayList<StatusItem> allQuotes;
   QuoteFilter filter;

	Typeface typeface;
   /**
    * Set only when a font is picked; nothing here reads it back.
    */
   public int selectedFontIndex;
	
	/**
	 * fontNames and fontPaths are parallel arrays filled by showFontPicker; the same index gives a
	 * font's name and its file path.
	 */
	String[] fontNames = null;
	String[] fontPaths = null;
	HashMap<String, String> fontFiles;
	
	public QuoteAdapter(Context con,ArrayList<StatusItem> q) {
		context=con;
		quotes=q;
        // allQuotes keeps the full list. The filter always searches it and falls back to it
        // when the search text is empty.
        allQuotes = q;


        // In favourites mode (listMode 1) the action bar title is replaced with the green
        // favourite label.
        if(MainActivity.listMode == 1){
            MainActivity.getInstance().getSupportActionBar().setTitle(Html.fromHtml("<font size='20' color='#337744'>" + context.getString(R.string.favorite)  + "</font>"));

      }
	}
	/**
	 * Opens a colour wheel; only the positive button has an effect, storing the colour in
	 * MainActivity.textColor, which getView applies to every message row.
	 */
	private void showColorPicker() {
		
		ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(context);
        colorPicker.setTitle(R.string.colorChooser);
        colorPicker.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPicker.density(12);
        colorPicker.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {

                    }

                });
        colorPicker.setPositiveButton(R.string.okay, new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                    
                    	MainActivity.textColor = selectedColor;
                    	messageView.setTextColor(selectedColor);

                      notifyDataSetChanged();
                      
                    }
                });
        colorPicker.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int i) {
                       
                    }
                });

		
		colorPicker.build().show();

	}
	
	
	/**
	 * Offers a seek bar from 0 to 40 whose value is stored in MainActivity.textSizeProgress; the
	 * shown size is progress + 10, so 0 to 40 maps to 10 to 50 sp (for example, 14 gives 24 sp).
	 */
	private void showTextSizeDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		 SeekBar textSeekbar = new SeekBar(context);
		 textSeekbar.setMax(40);
		 textSeekbar.setKeyProgressIncrement(1);
		 textSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				
				 // Runs on every change while dragging, so each step rebuilds all rows through
				 // notifyDataSetChanged.
				 MainActivity.textSizeProgress = progress;
				 messageView.setTextSize(progress + 10);
				 notifyDataSetChanged();
				 
				
			}
		});
		 
		 
		 
		 builder.setTitle(R.string.textSize);
		 builder.setIcon(R.drawable.font_size);
		 builder.setView(textSeekbar);
		 builder.show();
		
	}
	
	/**
	 * Builds the font list from one of two sources: system font files from FontScanner when
	 * isOriginalPackage is set, otherwise the names in the assets "fonts" folder.
	 */
	private void showFontPicker() {

		if(MainActivity.isOriginalPackage){
		fontFiles = FontScanner.findSystemFonts();

        fontNames = new String[fontFiles.size()];
        fontPaths = new String[fontFiles.size()];

		int i = 0;
		// Names and paths are written at the same index i, which keeps the two arrays aligned
		// whatever order the map iterates in.
		for(Map.Entry<String,String> entry:fontFiles.entrySet()){
			String key = entry.getKey();
			String value = entry.getValue();
			fontPaths[i] = value;
		     fontNames[i] = key;
			i++;
				
		}
		}
		else{
			// If listing the assets throws IOException, the stack trace is printed and fontNames
			// keeps whatever it held before.
			try {
				fontNames = MainActivity.getInstance().getResources().getAssets().list("fonts");
			} catch (IOException e) {

				e.printStackTrace();
			}
			
			
		}
		

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.font_listview, null);
		ListView fontListView = (ListView) view.findViewById(R.id.font_listView);

		FontAdapter fontAdapter = new FontAdapter(context,fontNames);
		fontListView.setAdapter(fontAdapter);
		
		builder.setView(view);
		// builder.show() returns the dialog, which the item click handler closes once a font is
		// chosen.
		AlertDialog alert = builder.show();
		
		fontListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		 
		 @Override
		 public void onItemClick(AdapterView<?> adapter, View view, int position,
		 long arg3) {
		 	
		 	selectedFontIndex = position;

			 // The same isOriginalPackage flag chooses whether the typeface is loaded from a file
			 // path or from an asset path.
			 if(MainActivity.isOriginalPackage){
				 typeface = Typeface.createFromFile(fontPaths[position]);
			 }else{


			 typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" +  fontNames[position]);

			 }
		 	// Storing the typeface in MainActivity makes getView apply it to every rebuilt row.
		 	MainActivity.typeface = typeface;
			messageView.setTypeface(typeface);

            notifyDataSetChanged();

			alert.dismiss();

		 }
		 });
		
	}
	
	/**
	 * Lists fonts for the picker; each row shows the same chooseFont string drawn in that row's
	 * font so the user can compare them.
	 */
	public class FontAdapter extends BaseAdapter{
		
		private LayoutInflater inflater;
		private String[] fontNames;

		public FontAdapter(Context context, String[] fontNames) {
			this.fontNames = fontNames;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return fontNames.length;
		}

		@Override
		public String getItem(int position) {
			return fontNames[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call instead of reusing convertView, which is why the
			// ViewHolder lint warning is suppressed.
			convertView = inflater.inflate(R.layout.font_list, null);

			TextView fontListView = (TextView) convertView.findViewById(R.id.font_list);
			fontListView.setText(R.string.chooseFont);

			if(MainActivity.isOriginalPackage){
				// Reads the outer fontPaths array, so it relies on showFontPicker having filled it
				// in the same order as fontNames.
				fontListView.setTypeface(Typeface.createFromFile(fontPaths[position]));
			}else{

			fontListView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + QuoteAdapter.this.fontNames[position]));

			}

			return convertView;
		}
		
	}
	@Override
	public StatusItem getItem(int pos) {
		// Reads the current, possibly filtered, static list, so positions refer to filtered
		// results.
		return quotes.get(pos);
	}

	@Override
	public int getCount() {
		return quotes.size();
	}



    @Override
    public Filter getFilter() {

        // Created lazily, so every getFilter call returns the same QuoteFilter instance.
        if(filter == null){
            filter = new QuoteFilter();

        }
        return filter;
    }


    @Override
	public long getItemId(int pos) {
		// Returns the first index holding an item equal to the one at pos; this is pos unless an
		// earlier entry is equal to it.
		return quotes.indexOf(getItem(pos));
	}

	/**
	 * Chooses the layout from static flags. When messageOpen is false and listMode is not 1, a
	 * plain text row is used. Otherwise every seventh position after 0 (7, 14, …) becomes a banner
	 * ad instead of the quote at that position, and all other positions get the full row with
	 * buttons.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)context.
		
		    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  dbHelper = MainActivity.database;
		  // A new row is inflated on every call; convertView is never reused.
		  View rowView = inflater.inflate(R.layout.item_listview, null);
		  
		  //LAYOUT OF LISTVIEW CONTENT
		  
		  if(MainActivity.messageOpen == false && MainActivity.listMode != 1){
		
			  messageView = (TextView) rowView.findViewById(R.id.Message_Category);

			  messageView.setText(quotes.get(position).getText());
			  	
			  
			  if(MainActivity.typeface != null){
			  messageView.setTypeface(MainActivity.typeface);
			  	}
			  
			  // Even positions get the white background and odd positions the other drawable,
			  // giving alternating stripes.
			  if(position %2 == 0){
					 rowView.setBackground(context.getResources().getDrawable(R.drawable.white));
				 }else{
					 rowView.setBackground(context.getResources().getDrawable(R.drawable.banafsagee));
				 }
			
		   }else{
			   
			 if(position % 7 == 0 && position !=0){
			   
				 rowView = inflater.inflate(R.layout.banner_ads, null);
				 
				 // The static adView field ends up pointing at the banner loaded most recently.
				 adView = (AdView) rowView.findViewById(R.id.adViewBig);
		          AdRequest adRequest = new AdRequest.Builder().build();
				 adView.loadAd(adRequest);
			   } else{
			 
		  //LAYOUT OF MESSAGE_OPEN ACTIVITY
	      rowView = inflater.inflate(R.layout.item_listview2, null);
		   messageView = (TextView) rowView.findViewById(R.id.text_message1);
		   fontSizeButton = (Button) rowView.findViewById(R.id.fontsize);
		   fontColorButton = (Button) rowView.findViewById(R.id.fontColor1);
		   fontTypeButton = (Button) rowView.findViewById(R.id.fontype1);
		   favoriteCheckBox = (CheckBox) rowView.findViewById(R.id.checkBox1);

		   messageView.setOnClickListener(new View.OnClickListener() {
			 
			  
			@Override
			public void onClick(View v) {
				
				Intent share = new Intent(context, Main2Activity.class);
				// The action string carries the item's count, and the position is sent as an extra
				// so Main2Activity can find the tapped quote.
				share.setAction(""+quotes.get(position).getCount());
		        share.putExtra("position", position);
		        
		        try {
                    context.startActivity(share);
                    // The ad is shown only if startActivity did not throw; any exception is
                    // swallowed with no message.
                    MainActivity.getInstance().showStartAppAd();


                } catch (Exception e) {
		            
		        }
				
				
			
			}
			
		});
		  
		 
	    fontSizeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				showTextSizeDialog();
			}
		});
	    
	    fontColorButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showColorPicker();
				
			}
		});
	    
	    fontTypeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showFontPicker();
				
			}
		});
	    
	    
	  	messageView.setText(quotes.get(position).getText());
	  	// Uses the same +10 offset as the size dialog, so rebuilt rows match what the seek bar
	  	// preview showed.
	  	messageView.setTextSize(MainActivity.textSizeProgress + 10);
	  	messageView.setTextColor(MainActivity.textColor);
	  	
		if(MainActivity.typeface != null){
	  	messageView.setTypeface(MainActivity.typeface);
		}
	  	
	  
	  	
	  
	  
	  //FAVORITE LOGIC 

	  	
	  		favoriteCheckBox.setChecked(false);
	  	    // Favourite flag 1 means checked; any other value means unchecked.
	  	    if (quotes.get(position).getFavorite() == 1) {

				// Favourite flag 1 is the only value that shows the box as checked.
				favoriteCheckBox.setChecked(true);

			} else {

				favoriteCheckBox.setChecked(false);
			}
	  	    
	  	    
	  	    // Copied to a final local so the click listener refers to this row's check box and not
	  	    // to the shared field, which later getView calls overwrite.
	  	    final CheckBox checkBox = favoriteCheckBox;
	  	    checkBox.setOnClickListener(new View.OnClickListener() {
				 
				
				
				@Override
				public void onClick(View v) {
					
					
					// The click listener runs after the toggle, so isChecked is the new state;
					// both the database row and the in-memory item are updated so a rebuilt row
					// shows the same state.
					if (checkBox.isChecked()) {
						// mark as favorite in database

						dbHelper.setFavorite(quotes.get(position).getId(), true);

						quotes.get(position).setSelected(true);
						quotes.get(position).setFavorite(1);

					} else {
						quotes.get(position).setSelected(false);

						dbHelper.setFavorite(quotes.get(position).getId(), false);
						quotes.get(position).setFavorite(0);

						
					}

				}
			});
	  	    
	  	    whatsAppButton = (Button) rowView.findViewById(R.id.whats_up1);
			
			whatsAppButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The send intent is limited to one fixed package; if no activity can handle
					// it, startActivity throws and a toast says the app is missing.
					Intent share = new Intent();
		            share.setAction(Intent.ACTION_SEND);
		            share.putExtra(Intent.EXTRA_TEXT, quotes.get(position).getText());
		            share.setType("text/plain");
		            share.setPackage("com.whatsapp");

		        
		            
		          	try {
						MainActivity.getInstance().showStartAppAd();
		                context.startActivity(share);
		               
		            } catch (Exception e) {
		                
		        	Toast.makeText(context, R.string.haventWhatsApp, Toast.LENGTH_SHORT).show();

		            }
		          	
		        		
				}
			});
			
			
			//SHARE BUTTON
			
			final Button shareButton = (Button) rowView.findViewById(R.id.share_evr1);
			shareButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					  Intent share = new Intent();
			            share.setAction(Intent.ACTION_SEND);
			            share.putExtra(Intent.EXTRA_TEXT, quotes.get(position).getText());
			            share.setType("text/plain");

            // The ad is shown before the chooser opens, and unlike the other share paths there is
            // no catch around startActivity.
            MainActivity.getInstance().showStartAppAd();

						context.startActivity(Intent.createChooser(share, ""));
		             
		                
					
			        
				}
			});
			
			
			// COPY BUTTON
			
			  copyButton = (Button) rowView.findViewById(R.id.copy1);
			  // Captured so the copy button copies the text of this row's message view.
			  final TextView textView = messageView;

			copyButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					 ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					 ClipData clip=ClipData.newPlainText("text label",textView.getText());
					 clipboard.setPrimaryClip(clip);
					Toast.makeText(context, R.string.copied,
							 Toast.LENGTH_SHORT).show();
					
				}
			});
	  }
		   
	  }
		  
		  return rowView;
	}

    /**
     * Filters by substring over allQuotes, never over the already filtered list, so narrowing or
     * widening the search always starts from the full set.
     */
    class QuoteFilter extends  Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty constraint returns allQuotes itself, restoring the full list.
            if(constraint != null && constraint.length() > 0){

                // Both sides are upper-cased, so the match ignores case. Matches are the same
                // StatusItem objects, so changes to a filtered item reach allQuotes.
                constraint = constraint.toString().toUpperCase();

                ArrayList<StatusItem> filteredQuotes = new ArrayList<>();
                for(int i = 0 ; i < allQuotes.size(); i++){

                    // Both sides are upper-cased, so a search for "love" becomes "LOVE" and
                    // matches a quote starting "Love is".
                    if(allQuotes.get(i).getText().toUpperCase().contains(constraint)){

                        filteredQuotes.add(allQuotes.get(i));
                    }
                }
                results.count = filteredQuotes.size();
                results.values = filteredQuotes;
            }else{
                results.count = allQuotes.size();
                results.values = allQuotes;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replacing the static quotes list changes what getCount, getItem and getView read on
            // the next rebuild.
            quotes  = (ArrayList<StatusItem>) results.values;

            notifyDataSetChanged();
        }
    }


}
