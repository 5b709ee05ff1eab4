package com.galrorix.quotes.status;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrorix.quotes.status.adapter.QuoteAdapter;

/**
 * Shows the quote at the position, in the list now shown, that a tap on its text opened. Leaving
 * hands the position back to MainActivity, whose next loadMessages scrolls to it once.
 */
public class Main2Activity extends AppCompatActivity {

    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        position = getIntent().getIntExtra("position", 0);
        TextView quoteView = findViewById(R.id.quote_text);
        quoteView.setText(QuoteAdapter.quotes.get(position).getText());
    }

    @Override
    public void onBackPressed() {
        MainActivity.savedPosition = position;
        MainActivity.restoreScroll = true;
        super.onBackPressed();
    }
}
