// Makes the sura pages ay1.html..ay114.html and the search data quran.js (assets), and the arrays
// that index suras (res/values/quran.xml), from quran-json's dist/quran.json.
// Usage: node build/pages.js <quran.json> <generated dir>
const fs = require('fs');
const [json, out] = process.argv.slice(2);
const suras = JSON.parse(fs.readFileSync(json, 'utf8'));
const esc = (s) => s.replace(/&/g, '&amp;').replace(/</g, '&lt;');
// Placeholder timings: the real recitation timings are not to be had, so each aya lasts AYA_MS.
const AYA_MS = 5000;
const AUDIO = 'http://localhost:8080/audio/';

for (const s of suras) {
  const ayas = s.verses.map((v) =>
    `<p class="aya" id="a${v.id}" onclick="tap(${v.id})">${esc(v.text)} <span class="n">﴿${v.id}﴾</span></p>`);
  fs.writeFileSync(`${out}/assets/ay${s.id}.html`, `<!DOCTYPE html>
<html dir="rtl"><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
<link rel="stylesheet" href="sura.css"><script>var SURA = ${s.id};</script><script src="sura.js"></script>
</head><body><h1>${esc(s.name)}</h1>
${ayas.join('\n')}
</body></html>
`);
}
fs.writeFileSync(`${out}/assets/quran.js`, 'var QURAN = ' +
  JSON.stringify(suras.map((s) => ({ name: s.name, ayas: s.verses.map((v) => v.text) }))) + ';\n');

// Entries 0 and 115 repeat their neighbours, so sura n stands at index n and a walk to 115 is safe.
const padded = (f) => { const a = suras.map(f); return [a[0], ...a, a[a.length - 1]]; };
const num = (s) => String(s.id).padStart(3, '0');
const array = (name, items) => `<string-array name="${name}">\n` +
  items.map((i) => `  <item>${esc(i)}</item>\n`).join('') + '</string-array>\n';
let xml = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
  array('sor_name', padded((s) => s.name)) +
  array('renamedfile', padded((s) => num(s) + '.mp3')) +
  array('sornamefile', padded((s) => num(s) + '.part')) +
  array('soralink', padded((s) => AUDIO + num(s) + '.mp3'));
for (const s of suras) {
  // n + 2 entries: entry i is where aya i starts (ms), entry n + 1 where the last one ends.
  const items = [];
  for (let i = 0; i <= s.total_verses + 1; i++) items.push(`<item>${i * AYA_MS}</item>`);
  xml += `<integer-array name="sor${s.id}">${items.join('')}</integer-array>\n`;
}
fs.mkdirSync(`${out}/res/values`, { recursive: true });
fs.writeFileSync(`${out}/res/values/quran.xml`, xml + '</resources>\n');
